/*
 * Runs as a Runnable whose constructor-supplied step picks the work. Step 0 launches a
 * LanguageLoadCoroutine in GlobalScope and posts step 1 to the main looper. Step 1 may fill in the
 * device language from the default Locale. It then asks the fragment's view model to fetch data
 * and refresh labels. Both steps share AppUtils static fields with the coroutine.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;

import kotlin.collections.CollectionsKt;
import app.common.AppUtils;
import app.common.LanguageLoadCoroutine;
import app.sorting.ComparatorHelper;
import kotlinx.coroutines.GlobalScope;
import logging.LoggerHolder;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;

import java.util.List;
import java.util.Locale;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Two-step landing startup; step 0 starts language loading and schedules step 1.
 */
public final class LandingScreenTask implements Runnable {
    /**
     * A value of 0 runs the first branch. Every other value falls into the default branch.
     */
    public final int step;
    public final LandingScreenFragment fragment;

    public LandingScreenTask(LandingScreenFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int step = this.step;
        LandingScreenFragment fragment = this.fragment;
        switch (step) {
            case 0:
                int defaultIndex = LandingScreenFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                GlobalScope scope = GlobalScope.INSTANCE;
                LanguageLoadCoroutine loadCoroutine = new LanguageLoadCoroutine(2, null);
                // GlobalScope ties the loading coroutine to no fragment lifecycle, so it keeps
                // running if the fragment goes away.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadCoroutine);

                // Runs the second step on the main thread after a short delay
                Handler handler = new Handler(Looper.getMainLooper());
                LandingScreenTask secondStep = new LandingScreenTask(fragment, 1);
                // Step 1 runs after 500 ms whether or not loading has finished, so it must cope
                // with languageVersions still being null.
                handler.postDelayed(secondStep, 500);
                return;

            default:
                int index = LandingScreenFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                List languages = AppUtils.languageVersions;

                List result;
                if (languages != null) {
                    // The sorted copy is used only for the null and empty checks below. It is not
                    // stored.
                    List sorted = CollectionsKt.sortedWith(languages, new ComparatorHelper(12));
                    result = sorted;
                } else {
                    result = null;
                }
                // Fills the language only when deviceLanguage is still empty and the version list
                // is absent or non-empty. For example, a null list and "" on a German-locale
                // device set both fields to "de". An empty list skips this block.
                if ((result == null || !result.isEmpty()) && (AppUtils.deviceLanguage.length() == 0)) {
                    Locale locale = Locale.getDefault();
                    String languagecode = locale.getLanguage();
                    Intrinsics.checkNotNullExpressionValue(languagecode, "getDefault().language");
                    AppUtils.languageCode = languagecode;
                    AppUtils.deviceLanguage = languagecode;

                    Logger logger = LoggerHolder.instance;
                    Locale defaultLocale = Locale.getDefault();
                    String localLanguage = defaultLocale.getLanguage();
                    Intrinsics.checkNotNullExpressionValue(localLanguage, "getDefault().language");
                    String message = "getLocalLanguage ".concat(localLanguage);
                    Object[] args = new Object[0];
                    logger.getClass();
                    Logger.d(message);

                }

                // An uninitialised viewModel throws instead of silently skipping the fetch and
                // refresh.
                LandingViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                viewModel.fetchData();
                fragment.refreshLabels();
                return;
        }
    }
}
