/*
 * Coroutine body that appends AppUtils.languageItems to a caller-supplied list as FilterItem
 * name/code pairs. It can leave out the entry whose code equals AppUtils.languageCode. create
 * makes a fresh instance bound to a continuation. invoke creates that instance and runs
 * invokeSuspend at once. The work has no suspension point and completes synchronously.
 */
package app.adapter;

import app.common.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.filter.FilterItem;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.coroutines.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LanguageListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean excludeCurrent;
    /**
     * Owned by the caller and only appended to, never cleared, so running the loader twice on the
     * same list duplicates every item.
     */
    public final ArrayList results;

    public LanguageListLoader(boolean excludeCurrent, ArrayList results, Continuation continuation) {
        super(2, continuation);
        this.excludeCurrent = excludeCurrent;
        this.results = results;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LanguageListLoader loader = new LanguageListLoader(this.excludeCurrent, this.results, continuation);
        return loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LanguageListLoader loader = (LanguageListLoader)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before any item is added.
        ResultKt.throwOnFailure(result);
        List languageItems = AppUtils.languageItems;
        // Stays null, so a null entry is compared with languageCode as a null code.
        String langaugeCode = null;
        if (languageItems != null) {
            Iterator iterator = languageItems.iterator();
            while (iterator.hasNext()) {
                LanguageSetVersionData details = (LanguageSetVersionData)iterator.next();
                // When excluding, the currently selected language is skipped
                if (this.excludeCurrent) {
                    // With languageCode "en" and entries "en" and "fr", only "fr" is added. A null
                    // entry is added as FilterItem(null, null) unless languageCode is also null.
                    if (!Intrinsics.areEqual(details != null ? details.getLangaugeCode() : langaugeCode, AppUtils.languageCode)) {
                        results.add(new FilterItem(details != null ? details.getLanguageName() : null, details != null ? details.getLangaugeCode() : null));
                    }
                    continue;
                }
                // Without exclusion every entry is copied in list order, null entries included.
                results.add(new FilterItem(details != null ? details.getLanguageName() : null, details != null ? details.getLangaugeCode() : null));
            }
        }
        return Unit.INSTANCE;
    }
}
