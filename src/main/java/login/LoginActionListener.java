/*
 * Handles the result of the login fragment's dialogs, with the behaviour chosen by the action code
 * given at construction. Action 0 only closes the alert kept in loadingDialog. Any other code,
 * when the user confirmed, clears focus from both inputs and starts a login from one of three
 * credential sources: the remembered admin's stored email and password after decryption, the typed
 * email with the raw typed password, or the typed email with a hashed password. Whether or not the
 * user confirmed, the non-zero path then closes confirmDialog.
 */
package login;

import android.app.Dialog;

import com.alratia.xpresso.databinding.LoginFragmentBinding;

import com.alratia.xpresso.data.entity.CurrentAdminEntity;
import com.alratia.xpresso.ui.login.LoginFragment;

import app.dialog.DialogCallback;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoginActionListener implements DialogCallback {

    // 0: dismisses the fragment's alert dialog; any other value: handles the login confirmation dialog
    public final int action;
    /**
     * This is a reference to the fragment, not a copy, so any later changes the fragment makes to
     * its binding, view model, flags or dialogs are seen here.
     */
    public final LoginFragment fragment;

    public LoginActionListener(LoginFragment loginFragment, int action) {
        this.action = action;
        this.fragment = loginFragment;
    }

    @Override
    public final void onResult(boolean confirmed, boolean checked) {
        int action = this.action;
        LoginFragment loginFragment = this.fragment;
        switch (action) {
            case 0:
                Dialog dialog = loginFragment.loadingDialog;
                // The field is null when no alert has been shown, and in that case nothing
                // happens.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (confirmed) {
                    LoginFragmentBinding loginFragmentBinding = loginFragment.binding;
                    // The binding is checked on every read. An unassigned binding throws
                    // UninitializedPropertyAccessException before any login starts.
                    if (loginFragmentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginFragmentBinding");
                        throw null;
                    }
                    loginFragmentBinding.emailInput.clearFocus();
                    LoginFragmentBinding loginFragmentBinding2 = loginFragment.binding;
                    if (loginFragmentBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginFragmentBinding");
                        throw null;
                    }
                    loginFragmentBinding2.passwordInput.clearFocus();
                    // With remember-me on, the typed fields are ignored and the credentials come
                    // from the current admin held by the view model.
                    if (loginFragment.rememberMeActive) {
                        LoginViewModel loginViewModel = loginFragment.viewModel;
                        if (loginViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        CurrentAdminEntity currentAdminEntity = (CurrentAdminEntity) loginViewModel.currentAdmin.getValue();
                        // If there is no current admin, or its email is null, nothing is sent and
                        // the loading indicator is not shown here. The confirm dialog is still
                        // dismissed below.
                        if (currentAdminEntity != null) {
                            String email = currentAdminEntity.getEmail();
                            if (email != null) {
                                // The loading indicator is shown before the password is checked. A
                                // stored admin with a null password therefore leaves it visible
                                // without any login call.
                                loginFragment.setLoadingVisible(true);
                                LoginViewModel loginViewModel2 = loginFragment.viewModel;
                                if (loginViewModel2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // The current admin is read again rather than reused, so the
                                // password comes from whatever value currentAdmin returns at this
                                // moment.
                                CurrentAdminEntity currentAdminEntity2 = (CurrentAdminEntity) loginViewModel2.currentAdmin.getValue();
                                if (currentAdminEntity2 != null) {
                                    String userPassword = currentAdminEntity2.getUserPassword();
                                    if (userPassword != null) {
                                        LoginViewModel loginViewModel3 = loginFragment.viewModel;
                                        if (loginViewModel3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        loginViewModel3.login(com.alratia.xpresso.util.Crypto.decrypt(email), com.alratia.xpresso.util.Crypto.decrypt(userPassword));
                                    }
                                }
                            }
                        }
                    } else {
                        // Without remember-me, the indicator is shown unconditionally.
                        // useRawPassword decides whether the typed password is sent as entered or
                        // through Crypto.hashPassword.
                        loginFragment.setLoadingVisible(true);
                        if (loginFragment.useRawPassword) {
                            LoginViewModel loginViewModel4 = loginFragment.viewModel;
                            if (loginViewModel4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            LoginFragmentBinding loginFragmentBinding3 = loginFragment.binding;
                            if (loginFragmentBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loginFragmentBinding");
                                throw null;
                            }
                            String email = StringsKt.trim((CharSequence) String.valueOf(loginFragmentBinding3.emailInput.getText())).toString();
                            LoginFragmentBinding loginFragmentBinding4 = loginFragment.binding;
                            if (loginFragmentBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loginFragmentBinding");
                                throw null;
                            }
                            loginViewModel4.login(email, String.valueOf(loginFragmentBinding4.passwordInput.getText()));
                        } else {
                            LoginViewModel loginViewModel5 = loginFragment.viewModel;
                            if (loginViewModel5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            LoginFragmentBinding loginFragmentBinding5 = loginFragment.binding;
                            if (loginFragmentBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loginFragmentBinding");
                                throw null;
                            }
                            // The email gets the same trimming as in the raw branch; only the
                            // handling of the password differs.
                            String email = StringsKt.trim((CharSequence) String.valueOf(loginFragmentBinding5.emailInput.getText())).toString();
                            LoginFragmentBinding loginFragmentBinding6 = loginFragment.binding;
                            if (loginFragmentBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("loginFragmentBinding");
                                throw null;
                            }
                            // the entered password is transformed before it is sent
                            loginViewModel5.login(email, com.alratia.xpresso.util.Crypto.hashPassword(String.valueOf(loginFragmentBinding6.passwordInput.getText())));
                        }
                    }
                }
                // This point is reached after every non-zero action, confirmed or not, so the
                // confirmation dialog closes even when no login was started.
                Dialog dialog2 = loginFragment.confirmDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
