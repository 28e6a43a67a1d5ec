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
import androidx.fragment.app.g1_2;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.alratia.xpresso.data.entity.CurrentAdminEntity;
import com.alratia.xpresso.ui.aboutyou.AboutYouFragment;
import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment;
import com.alratia.xpresso.ui.login.LoginFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderThreeFragment;
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment;
import com.alratia.xpresso.ui.splash.SplashFragment;
import com.alratia.xpresso.ui.tokenvalidate.TokenValidateFragment;

import i.q3_2;

import aboutyou.AboutYouCoroutine;
import aboutyou.AboutYouViewModel;
import app.adapter.LandingListAdapter;
import app.questionset.NavigationCallbacks;
import app.common.AppUtils;
import app.ui.immersive.BaseTestActivity;
import app.ui.immersive.SystemUiListener;
import login.LoginViewModel;
import app.numberorder.NumberOrderViewModel;
import app.splash.sync.SplashRepository;
import splash.SplashRepositoryAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.ws.RealWebSocket;

/**
 * Runnable that performs one of several actions on {@link #d}, selected by {@link #c_3}.
 */
public final class d_2 implements Runnable {
    public final int c_3;
    public final Object d;

    public d_2(Object d, int c_3) {
        this.c_3 = c_3;
        this.d = d;
    }

    @Override
    public final void run() {
        // The int tag chosen at construction selects which cast and action apply to d. Tags 3, 4
        // and 11 have no case and fall to the default, which casts d to RealWebSocket.
        int kind = this.c_3;
        // Stays 0 for the adapter case when its item list is null.
        int position = 0;
        switch (kind) {
            case 0:
                ((ComponentActivity) this.d).invalidateOptionsMenu();
                return;
            case 1: {
                // The pending runnable is cleared after it runs, so repeated posts run it at most
                // once.
                l_2 runner = (l_2) this.d;
                Runnable runnable = runner.d;
                if (runnable != null) {
                    runnable.run();
                    runner.d = null;
                }
                return;
            }
            case 2:
                o_2.b((o_2) this.d);
                return;
            case 5: {
                // Shows the soft keyboard for this view; the view's context must provide the input
                // method service.
                View view = (View) this.d;
                Object systemService = view.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(view, 0);
                return;
            }
            case 6: {
                ArrayList transitioningViews = (ArrayList) this.d;
                g1_2.a(4, transitioningViews);
                return;
            }
            case 7:
                Fragment.i((Fragment) this.d);
                return;
            case 8: {
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) this.d;
                // Pause is dispatched only when the d counter is zero, and f records that it was.
                if (processOwner.d == 0) {
                    processOwner.f = true;
                    processOwner.j.e(androidx.lifecycle.o_2.ON_PAUSE);
                }
                // Stop is dispatched only after a pause was dispatched and the c counter is also
                // zero, so stop never precedes pause.
                if (processOwner.c == 0 && processOwner.f) {
                    processOwner.j.e(androidx.lifecycle.o_2.ON_STOP);
                    processOwner.g = true;
                }
                return;
            }
            case 9:
                InvalidationTracker.a((InvalidationTracker) this.d);
                return;
            case 10: {
                b4.l_2 scheduler = (b4.l_2) this.d;
                j1.b_2 task = new j1.b_2(scheduler, 6);
                ((c4.l_2) scheduler.d).E(task);
                return;
            }
            case 12: {
                w4.f_2 pending = (w4.f_2) this.d;
                w4.c_2 callback = pending.a;
                if (callback != null) {
                    callback.b(pending.b, pending.c, true);
                }
                return;
            }
            case 13: {
                m4.e_2 tracker = (m4.e_2) this.d;
                // The pending flag is cleared first so a new settle can be posted from the calls
                // below.
                tracker.c = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.e;
                o1.e_2 dragHelper = behavior.m;
                // While the drag helper is still settling, the tracker runs again for the same
                // target state; otherwise the final state is applied only if the behavior's l
                // field is still 2.
                if (dragHelper != null && dragHelper.g()) {
                    tracker.a(tracker.b);
                } else if (behavior.l == 2) {
                    behavior.w(tracker.b);
                }
                return;
            }
            case 14:
                ((f5.d_2) this.d).t(true);
                return;
            case 15: {
                f5.k_2 delegate = (f5.k_2) this.d;
                // The popup state is read once and used for both t and m, so they always agree.
                boolean popupShowing = delegate.h.isPopupShowing();
                delegate.t(popupShowing);
                delegate.m = popupShowing;
                return;
            }
            case 16: {
                o6.a_2 installations = (o6.a_2) this.d;
                p6.a_2 entry;
                // The class-wide monitor and the lock from app.a together serialise reading and
                // rewriting the stored entry.
                synchronized (o6.a_2.m) {
                    m5.g_2 app = installations.a;
                    app.a();
                    v3.p_2 lock = v3.p_2.a(app.a);
                    try {
                        entry = installations.c.i();
                        p6.c_2 notGenerated = p6.c_2.NOT_GENERATED;
                        p6.c_2 status = entry.b;
                        // A new id is made only for entries not yet generated or awaiting
                        // migration; the rewritten entry is marked UNREGISTERED and saved before
                        // the lock is released.
                        if (status == notGenerated || status == p6.c_2.ATTEMPT_MIGRATION) {
                            String newId = installations.d(entry);
                            v3.p_2 store = installations.c;
                            q3_2 builder = new q3_2(entry, 0);
                            builder.b = newId;
                            builder.n(p6.c_2.UNREGISTERED);
                            entry = builder.h();
                            store.g(entry);
                        }
                    } finally {
                        // The lock is released even if reading or saving the entry throws.
                        if (lock != null) {
                            lock.j();
                        }
                    }
                }
                // Runs after the monitor is released, using either the stored entry or the new
                // one.
                installations.g(entry);
                installations.i.execute(new v4.a0_2(1, installations));
                return;
            }
            case 17: {
                BaseTestActivity activity = (BaseTestActivity) this.d;
                // Immersive fullscreen layout with hidden status and navigation bars.
                activity.getWindow().getDecorView().setSystemUiVisibility(3846);
                activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(activity));
                return;
            }
            case 18: {
                AboutYouFragment aboutYouFragment = (AboutYouFragment) this.d;
                AboutYouViewModel aboutYouViewModel = aboutYouFragment.viewModel;
                if (aboutYouViewModel == null) {
                    m7.e_2.S("viewModel");
                    throw null;
                }
                // Reads the shared current id when the runnable runs, not when it was posted.
                int currentId = AppUtils.currentId;
                m7.e_2.C(androidx.lifecycle.ViewModelKt.getViewModelScope(aboutYouViewModel), null, 0, new AboutYouCoroutine(aboutYouViewModel, currentId, null), 3);
                return;
            }
            case 19: {
                LanguageSelectFragment languageSelectFragment = (LanguageSelectFragment) this.d;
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
                    // Any failure while setting up the blink is logged and the screen goes on
                    // without it.
                    c.a_2 tree = ha.a_2.a;
                    exception.getMessage();
                    c.a_2.e(new Object[0]);
                }
                return;
            }
            case 20: {
                LoginFragment loginFragment = (LoginFragment) this.d;
                LoginViewModel viewModel = loginFragment.viewModel;
                if (viewModel == null) {
                    m7.e_2.S("viewModel");
                    throw null;
                }
                CurrentAdminEntity currentAdminEntity = (CurrentAdminEntity) viewModel.currentAdmin.getValue();
                // Login starts only if the current admin has both an email and a password; a null
                // value at any step skips it.
                if (currentAdminEntity != null) {
                    String email = currentAdminEntity.getEmail();
                    if (email != null) {
                        // Loading is shown before the password is checked, so a null password
                        // leaves it shown without a login call.
                        loginFragment.showLoading(true);
                        LoginViewModel viewModel2 = loginFragment.viewModel;
                        if (viewModel2 == null) {
                            m7.e_2.S("viewModel");
                            throw null;
                        }
                        CurrentAdminEntity currentAdminEntity2 = (CurrentAdminEntity) viewModel2.currentAdmin.getValue();
                        if (currentAdminEntity2 != null) {
                            String userPassword = currentAdminEntity2.getUserPassword();
                            if (userPassword != null) {
                                LoginViewModel viewModel3 = loginFragment.viewModel;
                                if (viewModel3 == null) {
                                    m7.e_2.S("viewModel");
                                    throw null;
                                }
                                viewModel3.login(email, userPassword);
                            }
                        }
                    }
                }
                return;
            }
            case 21: {
                NumberOrderFragment numberOrderFragment = (NumberOrderFragment) this.d;
                NumberOrderViewModel orderViewModel = numberOrderFragment.viewModel;
                if (orderViewModel == null) {
                    m7.e_2.S("viewModel");
                    throw null;
                }
                // Each number order screen reloads its data for the shared current id.
                orderViewModel.loadData(AppUtils.currentId);
                return;
            }
            case 22: {
                NumberOrderThreeFragment numberOrderThreeFragment = (NumberOrderThreeFragment) this.d;
                NumberOrderViewModel orderViewModel = numberOrderThreeFragment.viewModel;
                if (orderViewModel == null) {
                    m7.e_2.S("viewModel");
                    throw null;
                }
                orderViewModel.loadData(AppUtils.currentId);
                return;
            }
            case 23: {
                NumberOrderTwoFragment numberOrderTwoFragment = (NumberOrderTwoFragment) this.d;
                NumberOrderViewModel orderViewModel = numberOrderTwoFragment.viewModel;
                if (orderViewModel == null) {
                    m7.e_2.S("viewModel");
                    throw null;
                }
                orderViewModel.loadData(AppUtils.currentId);
                return;
            }
            case 24: {
                SplashFragment splashFragment = (SplashFragment) this.d;
                // The checks and the callback run only while the fragment is visible; otherwise
                // only a log line is written.
                if (splashFragment.isVisible()) {
                    // Root indicators: test-keys build, known su binaries, and a resolvable su command.
                    String TAGS = Build.TAGS;
                    splashFragment.hasTestKeys = TAGS != null && w9.h_2.Q(TAGS, "test-keys", false);
                    String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
                    boolean suFileFound = false;
                    // The first path is tried alone, then paths 1 to 9; the first one that exists
                    // stops the search.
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
                        // Counts as runnable only if the which command prints at least one line;
                        // any failure to start or read counts as not runnable.
                        exec = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                        suResolved = new BufferedReader(new InputStreamReader(exec.getInputStream())).readLine() != null;
                    } catch (Throwable th) {
                        suResolved = false;
                    }
                    // The process is destroyed whether or not its output was read.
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
                        // The repository action runs only when all three indicators are false; if
                        // any is true an alert is shown instead, and it auto-dismisses after 5000
                        // ms per the argument passed.
                        if (!splashFragment.hasTestKeys && !splashFragment.hasSuBinary && !splashFragment.canRunSu) {
                            SplashRepository splashRepository = splashFragment.viewModel;
                            if (splashRepository != null) {
                                m7.e_2.C(androidx.lifecycle.ViewModelKt.getViewModelScope(splashRepository), null, 0, new SplashRepositoryAction(splashFragment, null), 3);
                            }
                            c.a_2 tree = ha.a_2.a;
                            c.a_2.d(new Object[0]);
                        } else {
                            AppUtils instance = AppUtils.instance;
                            FragmentActivity requireActivity = splashFragment.requireActivity();
                            String str = splashFragment.alertTitle;
                            String str2 = splashFragment.alertButtonText;
                            String str3 = splashFragment.alertMessage;
                            NavigationCallbacks callbacks = new NavigationCallbacks(splashFragment, 4);
                            AppUtils.showAlertDialog(requireActivity, str, str3, str2, false, 5000L, callbacks, null);
                            c.a_2 tree = ha.a_2.a;
                            c.a_2.d(new Object[0]);
                        }
                    }
                    // Called in every visible path, including when the outer condition skips both
                    // branches.
                    splashFragment.onChecksFinished(true);
                    return;
                }
                c.a_2 tree = ha.a_2.a;
                c.a_2.e(new Object[0]);
                return;
            }
            case 25: {
                LandingListAdapter landingListAdapter = (LandingListAdapter) this.d;
                ArrayList arrayList = landingListAdapter.items;
                if (arrayList != null) {
                    // Appends a null item as a placeholder, then reports the last index as
                    // inserted.
                    arrayList.add(null);
                }
                ArrayList arrayList2 = landingListAdapter.items;
                if (arrayList2 != null) {
                    // With one item added to an empty list this gives position 0.
                    position = arrayList2.size() - 1;
                }
                landingListAdapter.notifyItemInserted(position);
                return;
            }
            case 26: {
                TokenValidateFragment tokenValidateFragment = (TokenValidateFragment) this.d;
                // Validation runs on the fragment's own state when the runnable executes.
                tokenValidateFragment.validateToken();
                return;
            }
            case 27:
                RealConnectionPool.a((RealConnectionPool) this.d);
                return;
            default:
                RealWebSocket.a((RealWebSocket) this.d);
                return;
        }
    }
}
