/*
 * Runs one deferred UI or data task on a target object, chosen by an integer tag fixed at
 * construction. The constructor stores the target and the tag, and run casts the target to the
 * type that tag expects before acting, so a mismatched pair fails with a ClassCastException only
 * when run executes. Several tasks read the shared AppUtils.parentTestId and hand work to a view
 * model, some by launching a coroutine in its view-model scope. The splash task sets three
 * root-indicator flags on its fragment, then starts a sync, shows an alert, or does neither.
 */
package androidx.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;
import com.alratia.xpresso.data.entity.CurrentAdminEntity;
import com.alratia.xpresso.ui.aboutyou.AboutYouFragment;
import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment;
import com.alratia.xpresso.ui.login.LoginFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderThreeFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment;
import com.alratia.xpresso.ui.splash.SplashFragment;
import com.alratia.xpresso.ui.tokenvalidate.TokenValidateFragment;

import aboutyou.AboutYouCoroutine;
import aboutyou.AboutYouViewModel;
import app.adapter.LandingListAdapter;
import app.questionset.NavigationCallbacks;
import app.common.AppUtils;
import app.ui.immersive.BaseTestActivity;
import app.ui.immersive.SystemUiListener;
import login.LoginViewModel;
import app.numberorder.NumberOrderViewModel;
import app.splash.sync.SplashViewModel;
import splash.SplashRepositoryAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import logging.Logger;


/**
 * Runnable that performs one of several actions on {@link #target}, selected by {@link #kind}.
 */
public final class DeferredAction implements Runnable {
    /**
     * Tag selecting the branch in run; only 0, 5, 17 and 18 through 26 have branches.
     */
    public final int kind;
    /**
     * Object acted on; its runtime class must match the type its tag casts to.
     */
    public final Object target;

    /**
     * Target comes first, then the tag; neither is checked here, so a wrong pairing surfaces only
     * when run executes.
     */
    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The int tag chosen at construction selects which cast and action apply to target. A tag with
        // no case does nothing.
        int kind = this.kind;
        // Insertion index for tag 25; it stays 0 when the adapter's item list is null.
        int position = 0;
        switch (kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 5: {
                View view = (View) this.target;
                // The input method service comes from the view's own context, and the keyboard is
                // requested for that view.
                Object systemService = view.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(view, 0);
                return;
            }
            case 17: {
                BaseTestActivity activity = (BaseTestActivity) this.target;
                // Immersive fullscreen layout with hidden status and navigation bars.
                activity.getWindow().getDecorView().setSystemUiVisibility(3846);
                // The listener is built on the same activity and registered after the visibility
                // flags are set, so it receives later system changes to those flags.
                activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(activity));
                return;
            }
            case 18: {
                AboutYouFragment aboutYouFragment = (AboutYouFragment) this.target;
                AboutYouViewModel aboutYouViewModel = aboutYouFragment.viewModel;
                // A null viewModel makes the Kotlin intrinsic throw an
                // UninitializedPropertyAccessException naming the property; the throw null after
                // it is never reached.
                if (aboutYouViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The test id is read from shared static state when run executes, not when this
                // action was built.
                int currentId = AppUtils.parentTestId;
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(aboutYouViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AboutYouCoroutine(aboutYouViewModel, currentId, null));
                return;
            }
            case 19: {
                LanguageSelectFragment languageSelectFragment = (LanguageSelectFragment) this.target;
                try {
                    (languageSelectFragment.blinkAnimation = new AlphaAnimation(0.3F, 1.0F)).setDuration(650L);
                    Animation startAnimation = languageSelectFragment.blinkAnimation;
                    if (startAnimation != null) {
                        startAnimation.setStartOffset(20L);
                    }
                    Animation repeatAnimation = languageSelectFragment.blinkAnimation;
                    if (repeatAnimation != null) {
                        repeatAnimation.setRepeatMode(2);
                    }
                    Animation countAnimation = languageSelectFragment.blinkAnimation;
                    if (countAnimation != null) {
                        countAnimation.setRepeatCount(-1);
                    }
                    ((MaterialButton) languageSelectFragment.getBinding().buttonLayout.actionButton).startAnimation(languageSelectFragment.blinkAnimation);
                } catch (Exception exception) {
                    exception.getMessage();
                    Logger.e();
                }
                return;
            }
            case 20: {
                LoginFragment loginFragment = (LoginFragment) this.target;
                LoginViewModel viewModel = loginFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Nothing happens unless a current admin with an email exists. The loading
                // indicator is shown once the email is found, before the password is read.
                CurrentAdminEntity currentAdminEntity = (CurrentAdminEntity) viewModel.currentAdmin.getValue();
                if (currentAdminEntity != null) {
                    String email = currentAdminEntity.getEmail();
                    if (email != null) {
                        loginFragment.showLoading(true);
                        LoginViewModel viewModel2 = loginFragment.viewModel;
                        if (viewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The admin is read again from currentAdmin, so the password comes from
                        // whatever value it holds at this point.
                        CurrentAdminEntity currentAdminEntity2 = (CurrentAdminEntity) viewModel2.currentAdmin.getValue();
                        if (currentAdminEntity2 != null) {
                            String userPassword = currentAdminEntity2.getUserPassword();
                            if (userPassword != null) {
                                LoginViewModel viewModel3 = loginFragment.viewModel;
                                if (viewModel3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // Both stored credentials are decrypted just before the call, so
                                // the view model receives the decrypted values.
                                viewModel3.login(com.alratia.xpresso.util.Crypto.decrypt(email), com.alratia.xpresso.util.Crypto.decrypt(userPassword));
                            }
                        }
                    }
                }
                return;
            }
            case 21: {
                // Tags 21 to 23 do the same thing for three fragment types: each reloads its view
                // model's data for the current parentTestId.
                NumberOrderFragment numberOrderFragment = (NumberOrderFragment) this.target;
                NumberOrderViewModel orderViewModel = numberOrderFragment.viewModel;
                if (orderViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                orderViewModel.loadData(AppUtils.parentTestId);
                return;
            }
            case 22: {
                NumberOrderThreeFragment numberOrderThreeFragment = (NumberOrderThreeFragment) this.target;
                NumberOrderViewModel orderViewModel = numberOrderThreeFragment.viewModel;
                if (orderViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                orderViewModel.loadData(AppUtils.parentTestId);
                return;
            }
            case 23: {
                NumberOrderTwoFragment numberOrderTwoFragment = (NumberOrderTwoFragment) this.target;
                NumberOrderViewModel orderViewModel = numberOrderTwoFragment.viewModel;
                if (orderViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                orderViewModel.loadData(AppUtils.parentTestId);
                return;
            }
            case 24: {
                SplashFragment splashFragment = (SplashFragment) this.target;
                // The root checks run only while the fragment is visible. Otherwise an error is
                // logged and onChecksFinished is not called.
                if (splashFragment.isVisible()) {
                    // Root indicators: test-keys build, known su binaries, and a resolvable su command.
                    String TAGS = Build.TAGS;
                    splashFragment.hasTestKeys = TAGS != null && TAGS.contains("test-keys");
                    // paths[0] is checked first and the loop covers indices 1 to 9, stopping at
                    // the first file that exists. For example, if only /sbin/su exists, index 1
                    // matches and the scan ends.
                    String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
                    boolean suFileFound = false;
                    if (!new File(paths[0]).exists()) {
                        int index = 1;
                        while (true) {
                            if (index >= 10) {
                                break;
                            } else if (new File(paths[index]).exists()) {
                                suFileFound = true;
                                break;
                            } else {
                                index++;
                            }
                        }
                    } else {
                        suFileFound = true;
                    }
                    splashFragment.hasSuBinary = suFileFound;
                    Process exec = null;
                    boolean suResolved;
                    try {
                        // A first line of output means su resolved. Any failure to start the
                        // process or read its output counts as not resolved, and exec is destroyed
                        // only if it was started.
                        exec = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                        suResolved = new BufferedReader(new InputStreamReader(exec.getInputStream())).readLine() != null;
                    } catch (Throwable th) {
                        suResolved = false;
                    }
                    if (exec != null) {
                        exec.destroy();
                    }
                    splashFragment.canRunSu = suResolved;
                    Context requireContext = splashFragment.requireActivity();
                    ConnectivityManager connectivityManager = (ConnectivityManager) requireContext.getSystemService("connectivity");
                    NetworkCapabilities networkCapabilities;
                    // Transports checked: Wi-Fi (1), cellular (0) and VPN (4).
                    if (connectivityManager != null
                            && (networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())) != null
                            && (networkCapabilities.hasTransport(1)
                            || (networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(4)))
                            || (!splashFragment.hasTestKeys || !splashFragment.hasSuBinary || !splashFragment.canRunSu)) {
                        // Only when all three flags are false does the splash sync coroutine
                        // start, and only if a view model exists. If any flag is true, the
                        // fragment's stored message and button texts go to an alert dialog. For
                        // example, a test-keys build with no su binary takes the alert path.
                        if (!splashFragment.hasTestKeys && !splashFragment.hasSuBinary && !splashFragment.canRunSu) {
                            SplashViewModel splashViewModel = splashFragment.viewModel;
                            if (splashViewModel != null) {
                                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(splashViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashRepositoryAction(splashFragment, null));
                            }
                            Logger.d();
                        } else {
                            FragmentActivity requireActivity = splashFragment.requireActivity();
                            String message = splashFragment.alertMessage;
                            String negativeText = splashFragment.alertNegativeText;
                            String positiveText = splashFragment.alertPositiveText;
                            NavigationCallbacks callbacks = new NavigationCallbacks(splashFragment, 4);
                            AppUtils.showAlertDialog(requireActivity, message, positiveText, negativeText, false, 5000L, callbacks, null);
                            Logger.d();
                        }
                    }
                    // Reached whether the sync started, the alert was shown, or neither happened.
                    splashFragment.onChecksFinished(true);
                    return;
                }
                Logger.e();
                return;
            }
            case 25: {
                LandingListAdapter landingListAdapter = (LandingListAdapter) this.target;
                ArrayList arrayList = landingListAdapter.items;
                if (arrayList != null) {
                    // Appends a null placeholder and reports the insertion at the last index. For
                    // example, 3 items become 4 and position 3 is reported. If items is null,
                    // nothing is appended but an insertion at 0 is still reported.
                    arrayList.add(null);
                }
                ArrayList arrayList2 = landingListAdapter.items;
                if (arrayList2 != null) {
                    position = arrayList2.size() - 1;
                }
                landingListAdapter.notifyItemInserted(position);
                return;
            }
            case 26: {
                TokenValidateFragment tokenValidateFragment = (TokenValidateFragment) this.target;
                // Delegates the whole task to the fragment's validateToken.
                tokenValidateFragment.validateToken();
                return;
            }
        }
    }
}
