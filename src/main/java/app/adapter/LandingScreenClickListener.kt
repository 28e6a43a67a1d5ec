/*
 * Handles a landing-screen click by the type code fixed at construction. Codes 0 and 1 navigate to
 * sign-up and login, 2 rebuilds and shows the language popup, and 3 and 4 close or open drawers.
 * Codes 5 and 6 open the privacy and terms pages, and any other code opens the my-page link. The
 * page cases use the English URL when the language code is "en" in any letter case, otherwise the
 * Fr variant.
 */
package app.adapter

import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.network.ApiUrls
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment

// 클릭 리스너
private class LandingScreenClickListener(
    private val type: Int, private val fragment: LandingScreenFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (type) {
            0 -> {
                // 회원가입 - SignUp 화면으로 이동
                fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_landingScreenFragment_to_signUpFragment))
            }

            1 -> {
                // 로그인 - Login 화면으로 이동
                fragment.findNavController()
                    .navigate(ActionOnlyNavDirections(R.id.action_landingScreenFragment_to_loginFragment))
            }

            // A popup left from an earlier click is dismissed and cleared first, so only one
            // language popup is on screen; a fresh one is then built from the view model's
            // language items.
            2 -> {
                // 팝업 표시
                fragment.languagePopup?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                    fragment.languagePopup = null
                }

                fragment.languagePopup = AppUtils.createFilterPopup(
                    fragment.requireContext(),
                    fragment.viewModel.getLanguageItems(true),
                    fragment
                )

                // Being outside-touchable and focusable lets a tap outside the popup or the back
                // key close it; it drops down under the title text with no offset.
                fragment.languagePopup?.isOutsideTouchable = true
                fragment.languagePopup?.isFocusable = true

                fragment.languagePopup?.showAsDropDown(
                    fragment.landingScreenBinding.titleText, 0, 0
                )
                fragment.languagePopup?.setOnDismissListener {
                }
            }

            3 -> {
                val binding = fragment.landingScreenBinding
                binding.drawer.closeDrawer(binding.navigation, false)
            }

            4 -> {
                val binding = fragment.landingScreenBinding
                // The drawer with END gravity is looked up rather than a fixed view; if there is
                // none, the click throws instead of doing nothing.
                val drawerView = binding.drawer.findDrawerWithGravity(GravityCompat.END)
                if (drawerView != null) {
                    binding.drawer.openDrawer(drawerView, false)
                } else {
                    throw IllegalArgumentException(
                        "No drawer view found with gravity " + "RIGHT"
                    )
                }
            }

            5 -> {
                if (AppUtils.languageCode.equals("en", true)) {
                    LandingScreenFragment.navigateTo(fragment, ApiUrls.privacyUrl)
                } else {
                    LandingScreenFragment.navigateTo(fragment, ApiUrls.privacyUrlFr)
                }
            }

            6 -> {
                if (AppUtils.languageCode.equals("en", true)) {
                    LandingScreenFragment.navigateTo(fragment, ApiUrls.termsUrl)
                } else {
                    LandingScreenFragment.navigateTo(fragment, ApiUrls.termsUrlFr)
                }
            }

            else -> {
                if (AppUtils.languageCode.equals("en", true)) {
                    LandingScreenFragment.openUrl(fragment, ApiUrls.myPageUrl)
                } else {
                    LandingScreenFragment.openUrl(fragment, ApiUrls.myPageUrlFr)
                }
            }
        }
    }
}
