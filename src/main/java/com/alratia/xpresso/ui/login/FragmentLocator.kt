package com.alratia.xpresso.ui.login

import androidx.fragment.app.FragmentManager
import com.alratia.xpresso.ui.activity.MainActivity

/** Where the log-in dialog looks for the screen under it: the activity's fragment manager. */
class FragmentLocator(val manager: FragmentManager)

val MainActivity.fragmentLocator get() = FragmentLocator(supportFragmentManager)
