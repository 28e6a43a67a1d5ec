/*
 * Shows the landing screen inside a drawer layout: login and register buttons, a logo and texts
 * from the view model's labels, footer links in the drawer, and a language choice that is a plain
 * label on tablets and a list in the drawer on phones. onCreateView builds the binding and
 * onViewCreated creates the view model, so refreshLabels, which reads both, may only run after
 * these two. onViewCreated also wires the clicks and schedules a move to the home screen three
 * seconds later. Picking a language in onItemClick sets AppUtils.languageCode, reloads the labels
 * and calls refreshLabels again. onResume and onPause pair up: one registers an in-app update
 * listener and shows the turn-device dialog again, the other unregisters and dismisses them.
 */
package com.alratia.xpresso.ui.landingscreen

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.ui.immersive.BaseTestActivity
import com.bumptech.glide.Glide
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.alratia.xpresso.global.R
import common.AppConstants
import app.common.AppUtils
import app.common.ListenerHolder
import app.ui.binding.DrawerBinding as LandingScreenBinding
import drawer.DrawerLockListener
import filter.FilterCallbacks
import app.filter.FilterItem
import kotlinx.coroutines.launch
import app.adapter.ActionToResetPasswordFragment
import app.adapter.ActionToTestReportFragment
import app.adapter.LandingListAdapter
import app.adapter.LandingViewModel
import app.questionset.NavigationCallbacks
import logging.Logger
import kotlinx.coroutines.GlobalScope
import app.extensions.bindClick

/**
 * onItemClick from FilterCallbacks receives the picked language item.
 */
class LandingScreenFragment : BaseFragment(), FilterCallbacks<FilterItem> {
    /**
     * Set in onCreateView; reading it before then throws, as for any lateinit.
     */
    lateinit var landingScreenBinding: LandingScreenBinding

    /**
     * Created in onViewCreated; onResume and refreshLabels rely on it being set.
     */
    lateinit var viewModel: LandingViewModel
    /**
     * Holds the turn-device dialog so that onPause can dismiss it.
     */
    @JvmField var dialog: Dialog? = null
    /**
     * Replaced on each resume and unregistered on each pause; it stays null if there was no
     * activity at resume.
     */
    private var updateManager: ListenerHolder? = null
    var languagePopup: PopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets the sensor rotate the screen freely on this page.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        val view = inflater.inflate(R.layout.fragment_landing_screen, container, false)
        // The layout root must be a DrawerLayout, or the cast throws; the binding is built from
        // that root.
        val drawerLayout = view as DrawerLayout
        landingScreenBinding = LandingScreenBinding.bind(drawerLayout)
        return drawerLayout
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the view model, so a dialog that onPause dismissed comes back here.
        if (viewModel.isTurnDeviceDialogShown) {
            showTurnDeviceDialog()
        }
        activity?.let { act ->
            val holder = ListenerHolder(act, ::onStateUpdateChange)
            updateManager = holder
            holder.appUpdateManager = AppUpdateManagerFactory.create(act)
            holder.appUpdateManager?.registerListener(holder)
            // Once the update info arrives, the holder is handed it.
            holder.appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info ->
                holder.onUpdateInfo(info)
            }
        }
    }

    private fun onStateUpdateChange(state: Int) {
        Logger.e("Install state: %d", state)
    }

    override fun onPause() {
        Logger.e("onPause")
        super.onPause()
        updateManager?.unregister()
        // The turn-device dialog goes with the pause; onResume shows it again while its flag is set.
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[LandingViewModel::class.java]

        // After 3000 ms on the main thread, languages are fetched and the screen moves to home;
        // lifecycleScope cancels the coroutine if the fragment is destroyed first.
        Handler(Looper.getMainLooper()).postDelayed({
            lifecycleScope.launch {
                try {
                    viewModel.fetchLanguages()

                    safeNavigate(R.id.action_landingScreenFragment_to_HomeScreenFragment)
                } catch (e: Exception) {
                }
            }
        }, 3000)

        AppUtils.tryIndex = 0

        // Only logs the remembered admin details; the observer ends with the view's lifecycle.
        activity?.let { act ->
            viewModel.rememberedAdmin.observe(viewLifecycleOwner) { userDetails ->
                Logger.e(userDetails?.toString())
            }
        }

        // Must follow the view model's creation above, since refreshLabels reads its labels.
        refreshLabels()

        with(landingScreenBinding) {
            tvRegister.bindClick { _ ->
                safeNavigate(R.id.action_landingScreenFragment_to_registerScreenFrag)
            }
            btnLogin.bindClick { _ ->
                safeNavigate(R.id.action_landingScreenFragment_to_loginScreenFragment)
            }
            // Opens the drawer, where phones show the language list; the close icon uses the
            // label's image if one is given, else the bundled drawable, fitted into 84 by 84
            // pixels.
            tvLanguageEnglish.bindClick {
                drawerLayout.openDrawer(navView)
                viewModel.labels.imgClose.let {
                    when {
                        it.isEmpty() ->
                            navView.findViewById<AppCompatImageView>(R.id.imgClose)
                                .setImageResource(R.drawable.ic_drawer_close)

                        else ->
                            // Load resource using Glide
                            Glide.with(navView.findViewById<AppCompatImageView>(R.id.imgClose))
                                .load(it)
                                .override(84, 84)
                                .fitCenter()
                                .into(navView.findViewById<AppCompatImageView>(R.id.imgClose))
                    }
                }
            }
            // Does the same as the language label above.
            imgHamburger.bindClick {
                drawerLayout.openDrawer(navView)
                viewModel.labels.imgClose.let {
                    when {
                        it.isEmpty() ->
                            navView.findViewById<AppCompatImageView>(R.id.imgClose)
                                .setImageResource(R.drawable.ic_drawer_close)

                        else ->
                            // Load resource using Glide
                            Glide.with(navView.findViewById<AppCompatImageView>(R.id.imgClose))
                                .load(it)
                                .override(84, 84)
                                .fitCenter()
                                .into(navView.findViewById<AppCompatImageView>(R.id.imgClose))
                    }
                }
            }
            // imgClose in the binding may be null, so the click is only bound when it exists.
            imgClose?.bindClick { drawerLayout.closeDrawer(navView) }

            // Drawer listener
            drawerLayout.addDrawerListener(DrawerLockListener(this@LandingScreenFragment))

            // Each legal link opens its screen through ActionToTestReportFragment with a screen
            // constant, then closes the drawer.
            footerLayout.tvPrivacy.bindClick {
                navigateTo(AppConstants.SCREEN_PRIVACY_POLICY_TERMS)
                drawerLayout.closeDrawer(navView)
            }
            footerLayout.tvTerms.bindClick {
                navigateTo(AppConstants.SCREEN_TERM_CONDITIONS)
                drawerLayout.closeDrawer(navView)
            }
            // Goes to an external page and leaves the drawer open.
            footerLayout.tvMyPage.bindClick {
                openUrl(AppConstants.MY_PAGE_URL)
            }
        }

        GlobalScope.launch {
            viewModel.fetchLanguages()
        }

        // A token in the arguments sends the user straight to the reset-password screen; a null or
        // empty value skips this.
        val secretKey = arguments?.getString("secretkey")
        if (!secretKey.isNullOrEmpty()) {
            arguments?.getString("secretkey")?.let { handleSecretToken(it) }
        }
    }

    /**
     * Opens the URL in any app that handles ACTION_VIEW; if there is none, startActivity throws
     * and the error is only logged.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    /**
     * Navigation errors, such as the current destination lacking this action, are logged instead
     * of crashing.
     */
    fun handleSecretToken(token: String) {
        try {
            findNavController().navigate(ActionToResetPasswordFragment(token))
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    /**
     * Unlike handleSecretToken, a navigation error here is not caught.
     */
    private fun navigateTo(what: String) {
        findNavController().navigate(ActionToTestReportFragment(what))
    }

    /**
     * Applies the current language to the screen: logo, texts, drawer lock and language choice;
     * called on creation, after a language pick and from updateTexts.
     */
    fun refreshLabels() {
        Logger.e("refreshLabels")
        // Refreshing labels clears the test token's language and the try index, since it runs both
        // on creation and after a language change.
        AppUtils.tokenLanguage = ""
        AppUtils.tryIndex = 0

        // Both device types pick the logo by comparing the language code with "fr" in any case, so
        // "FR" also gets the French logo; only tablets also set the bold style on the language
        // label.
        if (BaseTestActivity.isTablet) {
            if (AppUtils.languageCode.equals("fr", ignoreCase = true)) {
                landingScreenBinding.tvLanguageEnglish.setTextAppearance(R.style.regularBold)
                activity?.let { act ->
                    landingScreenBinding.imgLogo.setImageDrawable(
                        ContextCompat.getDrawable(
                            act, R.drawable.moca_header_logo_fr
                        )
                    )
                }
            } else {
                landingScreenBinding.tvLanguageEnglish.setTextAppearance(R.style.regularBold)
                activity?.let { act ->
                    landingScreenBinding.imgLogo.setImageDrawable(
                        ContextCompat.getDrawable(
                            act, R.drawable.moca_header_logo
                        )
                    )
                }
            }
        } else {
            if (AppUtils.languageCode.equals("fr", ignoreCase = true)) {
                activity?.let { act ->
                    landingScreenBinding.imgLogo.setImageDrawable(
                        ContextCompat.getDrawable(
                            act, R.drawable.moca_header_logo_fr
                        )
                    )
                }
            } else {
                activity?.let { act ->
                    landingScreenBinding.imgLogo.setImageDrawable(
                        ContextCompat.getDrawable(
                            act, R.drawable.moca_header_logo
                        )
                    )
                }
            }
        }

        with(landingScreenBinding) {
            btnLogin.text = viewModel.labels.buttonLogin
            tvTitle.text = viewModel.labels.msg_test_your_memory
            tvSubTitle.text = viewModel.labels.msg_self_assess_in_only_seven_minute
            tvRegister.text = viewModel.labels.msg_register
            footerLayout.tvAllRights.text = viewModel.labels.msg_all_right_reserved
            footerLayout.tvTerms.text = viewModel.labels.msg_term_and_condition
            footerLayout.tvPrivacy.text = viewModel.labels.msg_privacy
            // Stop drawer from swipe open
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            // A transparent scrim keeps the content fully visible behind the open drawer.
            activity?.let { act ->
                drawerLayout.setScrimColor(
                    ContextCompat.getColor(
                        act,
                        android.R.color.transparent
                    )
                )
            }
            footerLayout.tvMyPage.text = viewModel.labels.btn_mypage

            // On tablets the label shows the current language's name, looked up by code; if code
            // "de" has no entry, or its label is empty, it reads "English".
            if (BaseTestActivity.isTablet) {
                // Get current language
                val currentLanguageName =
                    viewModel.getLanguages(false).firstOrNull { it.code == AppUtils.languageCode }?.label ?: ""
                // Set default language if empty
                tvLanguageEnglish.text = currentLanguageName.ifEmpty { "English" }
            } else {
                // Phones pick the language from the list in the drawer
                activity?.let { act ->
                    val adapter = LandingListAdapter(act, NavigationCallbacks(this@LandingScreenFragment, 5))
                    // rvLanguages may be missing from this layout, in which case the list is
                    // simply not shown.
                    rvLanguages?.let {
                        it.layoutManager = LinearLayoutManager(context)
                        it.adapter = adapter
                    }
                    // Load data
                    val items = viewModel.getLanguages(false)
                    adapter.submitList(items)

                    // Set language label
                    tvLanguageEnglish.text = viewModel.labels.msg_language
                }
            }
        }
    }

    override fun onItemClick(view: View, item: FilterItem) {
        // A null code falls back to "en"; labels are reloaded before refreshLabels reads them.
        AppUtils.languageCode = item.code ?: "en"
        viewModel.loadLabels()
        // Closes the popup if it is open and drops the reference, so a later pick does not touch
        // it.
        languagePopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            languagePopup = null
        }
        refreshLabels()
    }

    fun showTurnDeviceDialog() {
        // Recorded before showing so the dialog reappears on the next resume until it is answered.
        viewModel.isTurnDeviceDialogShown = true
        // Without an activity the flag is still set, yet no dialog shows.
        activity?.let {
            dialog = AppUtils.showAlertDialog(it,
                viewModel.labels.msg_turn_your_device,
                viewModel.labels.buttonOk,
                viewModel.labels.buttonNo,
                false,
                null,
                { isYes, _ ->
                    if (isYes) {
                        // Only a yes clears the flag and passes the answer to NavigationCallbacks
                        // with code 1; a no leaves it set, so the dialog comes back on the next
                        // resume.
                        viewModel.isTurnDeviceDialogShown = false
                        NavigationCallbacks(this@LandingScreenFragment, 1).onResult(isYes, false)
                    }
                },
                viewModel.labels.msg_please_turn_your_device
            )
        }
    }

    /** The labels again, in the language just picked (NavigationCallbacks). */
    fun updateTexts() = refreshLabels()

    /**
     * Gives code holding a fragment reference access to its private navigateTo and openUrl.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        fun navigateTo(fragment: LandingScreenFragment, what: String) = fragment.navigateTo(what)

        fun openUrl(fragment: LandingScreenFragment, url: String) = fragment.openUrl(url)
    }
}
