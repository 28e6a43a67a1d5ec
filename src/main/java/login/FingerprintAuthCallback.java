/*
 * Reacts to the outcome of a biometric prompt on behalf of the login fragment. A single failed
 * attempt is only logged. An error, whatever its code, shows an alert with the too-many-attempts
 * message and keeps that dialog in the fragment's loadingDialog, so that a LoginActionListener
 * with action 0 can later dismiss it. Success is logged, and a deferred action for the fragment is
 * then posted onto the UI thread.
 */
package login;

import android.app.Activity;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.alratia.xpresso.ui.login.LoginFragment;

import app.common.AppUtils;

import logging.Logger;

import logging.LoggerHolder;
import kotlin.jvm.internal.Intrinsics;

public final class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final LoginFragment fragment;

    public FingerprintAuthCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        super.onAuthenticationError(errorCode, errString);
        AppUtils appUtils = AppUtils.instance;
        LoginFragment loginFragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity, so an error that arrives after detach fails here.
        FragmentActivity activity = loginFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        LoginViewModel loginViewModel = loginFragment.viewModel;
        // The view model is read three times, and each read throws
        // UninitializedPropertyAccessException if the fragment has not yet assigned it.
        if (loginViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String msg_fingerprint_too_many_attempt = loginViewModel.labels.getMsg_fingerprint_too_many_attempt();
        LoginViewModel loginViewModel2 = loginFragment.viewModel;
        if (loginViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        String buttonOk = loginViewModel2.labels.getButtonOk();
        LoginViewModel loginViewModel3 = loginFragment.viewModel;
        if (loginViewModel3 != null) {
            loginFragment.loadingDialog = AppUtils.showAlertDialog(activity, msg_fingerprint_too_many_attempt, buttonOk, loginViewModel3.labels.getButtonCancel(), false, null, new LoginActionListener(loginFragment, 0), null);
            Logger logger = LoggerHolder.logger;
            errString.toString();
            logger.getClass();
            Logger.d(new Object[0]);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Logger logger = LoggerHolder.logger;
        logger.getClass();
        Logger.d(new Object[0]);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onAuthenticationSucceeded(result);
        Logger logger = LoggerHolder.logger;
        logger.getClass();
        Logger.d(new Object[0]);
        LoginFragment loginFragment = this.fragment;
        Activity activity = loginFragment.getActivity();
        // A success that arrives after the fragment has lost its activity is dropped silently,
        // whereas the error path throws in that case.
        if (activity != null) {
            activity.runOnUiThread(new androidx.activity.DeferredAction(loginFragment, 20));
        }
    }
}
