package registration

import androidx.lifecycle.ViewModel

/** View model of the register dialog, which only creates it. */
class RegisterViewModel : ViewModel()
