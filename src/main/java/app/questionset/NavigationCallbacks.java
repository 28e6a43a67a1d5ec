/*
 * Routes language-picker and dialog-button events back to the fragment that owns them, choosing
 * behaviour by an integer mode fixed at construction. onLanguageSelected stores the chosen code in
 * the shared AppUtils.languageCode, refreshes the fragment's view model and redraws its texts.
 * onResult dismisses the fragment's dialog and, depending on mode and button, navigates with the
 * fragment's NavController, resets AppUtils.tryIndex, releases the shared SoundPlayer or ends the
 * process. The same mode value maps to different fragment types in the two methods, so an instance
 * is usable only for the method its mode was chosen for.
 */
package app.questionset;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.adapter.LandingViewModel;
import app.common.AppUtils;
import app.common.SoundPlayer;

import app.dialog.DialogCallback;
import callbacks.LanguageCallback;

import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.instruction.InstructionFragment;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment;
import com.alratia.xpresso.ui.signup.SignUpFragment;
import com.alratia.xpresso.ui.splash.SplashFragment;
import com.alratia.xpresso.ui.testreport.TestReportFragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Locale;

import ui.languageselect.LanguageAdapter;
import ui.languageselect.LanguageViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationCallbacks implements DialogCallback, LanguageCallback {
    /**
     * Selects the branch in both callbacks. Each branch casts the fragment to the type it expects,
     * so a mode paired with the wrong fragment type fails with ClassCastException.
     */
    public final int mode;
    public final Fragment fragment;

    public NavigationCallbacks(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // callbacks.LanguageCallback
    public void onLanguageSelected(String languageCode) {
        // Modes 0 to 2 expect a LanguageSelectFragment with two language lists, and any other
        // value expects a LandingScreenFragment. Mode 1 mirrors modes 0 and 2: it swaps which
        // adapter is cleared and which one is told about the new code.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                LanguageSelectFragment languageSelectFragment = (LanguageSelectFragment) this.fragment;
                LanguageAdapter adapter = languageSelectFragment.secondLanguageAdapter;
                // Sets the other list's adapter position to -1 and redraws it. Either adapter may
                // be null, and then that step is skipped.
                if (adapter != null) adapter.selectedPosition = -1;
                if (adapter != null) adapter.notifyDataSetChanged();
                Locale locale = Locale.ROOT;
                // Lower-casing with Locale.ROOT gives the same result whatever the device
                // language, so "EN" is stored as "en" and locale-specific case rules cannot change
                // it.
                String lowerCase = languageCode.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                AppUtils.languageCode = lowerCase;
                LanguageViewModel viewModel = languageSelectFragment.viewModel;
                // AppUtils.languageCode is already set at this point, so both refresh calls and
                // updateTexts run after the new code is in place. If the fragment has not
                // initialised viewModel, the Kotlin runtime throws
                // UninitializedPropertyAccessException here.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.refresh();
                viewModel.refreshLanguage();
                languageSelectFragment.updateTexts();
                LanguageAdapter otherAdapter = languageSelectFragment.firstLanguageAdapter;
                // The first list receives the stored lower-case code, not the raw argument, so
                // both lists see the same form of the code.
                if (otherAdapter != null) otherAdapter.selectLanguage(AppUtils.languageCode);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                LanguageSelectFragment languageSelectFragment2 = (LanguageSelectFragment) this.fragment;
                LanguageAdapter adapter2 = languageSelectFragment2.firstLanguageAdapter;
                if (adapter2 != null) adapter2.selectedPosition = -1;
                if (adapter2 != null) adapter2.notifyDataSetChanged();
                Locale locale2 = Locale.ROOT;
                String lowerCase2 = languageCode.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                AppUtils.languageCode = lowerCase2;
                LanguageViewModel viewModel2 = languageSelectFragment2.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel2.refresh();
                viewModel2.refreshLanguage();
                languageSelectFragment2.updateTexts();
                LanguageAdapter otherAdapter2 = languageSelectFragment2.secondLanguageAdapter;
                if (otherAdapter2 != null) otherAdapter2.selectLanguage(AppUtils.languageCode);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                LanguageSelectFragment languageSelectFragment3 = (LanguageSelectFragment) this.fragment;
                LanguageAdapter adapter3 = languageSelectFragment3.secondLanguageAdapter;
                if (adapter3 != null) adapter3.selectedPosition = -1;
                if (adapter3 != null) adapter3.notifyDataSetChanged();
                Locale locale3 = Locale.ROOT;
                String lowerCase3 = languageCode.toLowerCase(locale3);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                AppUtils.languageCode = lowerCase3;
                LanguageViewModel viewModel3 = languageSelectFragment3.viewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel3.refresh();
                viewModel3.refreshLanguage();
                languageSelectFragment3.updateTexts();
                LanguageAdapter otherAdapter3 = languageSelectFragment3.firstLanguageAdapter;
                if (otherAdapter3 != null) otherAdapter3.selectLanguage(AppUtils.languageCode);
                break;
            default:
                Intrinsics.checkNotNullParameter(languageCode, "languageCode");
                // Unlike the LanguageSelectFragment branches, this branch stores the code as
                // given, without lower-casing, and refreshes only the landing view model.
                AppUtils.languageCode = languageCode;
                LandingScreenFragment landingScreenFragment = (LandingScreenFragment) this.fragment;
                LandingViewModel landingViewModel = landingScreenFragment.viewModel;
                if (landingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                landingViewModel.refresh();
                landingScreenFragment.updateTexts();
                break;
        }
    }

    @Override // callbacks.DialogCallback
    public void onResult(boolean positive, boolean twoButtons) {
        // The modes here differ from those in onLanguageSelected: 0 is the instruction screen, 1
        // the landing screen, 2 language selection, 3 sign-up, 4 splash, and any other value the
        // test report.
        switch (this.mode) {
            case 0:
                InstructionFragment instructionFragment = (InstructionFragment) this.fragment;
                // A positive answer leaves the screen: the try counter is reset to 0 and any
                // playing sound is released before navigating back to the landing screen. A
                // negative answer only closes the dialog.
                if (positive) {
                    AppUtils.tryIndex = 0;
                    // release is called only when isPlaying reports true, so a player that is not
                    // playing is left alone.
                    if (SoundPlayer.isPlaying()) {
                        SoundPlayer.release();
                    }
                    NavHostFragment.findNavController(instructionFragment).navigate(new ActionOnlyNavDirections(R.id.action_instructionFragment_to_landingScreenFragment));
                    Dialog dialog = instructionFragment.dialog;
                    if (dialog != null) dialog.dismiss();
                } else {
                    Dialog dialog2 = instructionFragment.dialog;
                    if (dialog2 != null) dialog2.dismiss();
                }
                break;
            case 1:
                // The landing and sign-up branches ignore which button was pressed and always
                // dismiss the dialog first, then navigate.
                LandingScreenFragment landingScreenFragment = (LandingScreenFragment) this.fragment;
                Dialog dialog3 = landingScreenFragment.dialog;
                if (dialog3 != null) dialog3.dismiss();
                NavHostFragment.findNavController(landingScreenFragment).navigate(new ActionOnlyNavDirections(R.id.action_landingScreenFragment_to_languageSelectFragment));
                break;
            case 2:
                LanguageSelectFragment languageSelectFragment = (LanguageSelectFragment) this.fragment;
                if (positive) {
                    AppUtils.tryIndex = 0;
                    if (SoundPlayer.isPlaying()) {
                        SoundPlayer.release();
                    }
                    // Follows the same flow as the instruction branch, but the navigation action
                    // starts from the language selection screen.
                    NavHostFragment.findNavController(languageSelectFragment).navigate(new ActionOnlyNavDirections(R.id.action_languageSelectFragment_to_landingScreenFragment));
                    Dialog dialog4 = languageSelectFragment.dialog;
                    if (dialog4 != null) dialog4.dismiss();
                } else {
                    Dialog dialog5 = languageSelectFragment.dialog;
                    if (dialog5 != null) dialog5.dismiss();
                }
                break;
            case 3:
                SignUpFragment signUpFragment = (SignUpFragment) this.fragment;
                Dialog dialog6 = signUpFragment.infoDialog;
                if (dialog6 != null) dialog6.dismiss();
                NavHostFragment.findNavController(signUpFragment).navigate(new ActionOnlyNavDirections(R.id.action_signUpFragment_to_landingScreenFragment));
                break;
            case 4:
                // Finishes the host activity if the fragment is still attached, then terminates
                // the process. System.exit does not return normally, so the following throw is not
                // reached in practice.
                Activity activity = ((SplashFragment) this.fragment).getActivity();
                if (activity != null) activity.finish();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            default:
                // Only a positive answer on the test report navigates to the landing screen; a
                // negative one just dismisses confirmDialog.
                if (positive) {
                    TestReportFragment testReportFragment = (TestReportFragment) this.fragment;
                    Dialog dialog7 = testReportFragment.confirmDialog;
                    if (dialog7 != null) dialog7.dismiss();
                    NavHostFragment.findNavController(testReportFragment).navigate(new ActionOnlyNavDirections(R.id.action_testReportFragment_to_landingScreenFragment));
                    break;
                } else {
                    Dialog dialog8 = ((TestReportFragment) this.fragment).confirmDialog;
                    if (dialog8 != null) dialog8.dismiss();
                    break;
                }
        }
    }
}
