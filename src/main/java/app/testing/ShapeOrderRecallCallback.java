package app.testing;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.common.AppUtils;

import app.dialog.DialogCallback;

import app.sorting.ComparatorHelper;

import com.alratia.xpresso.data.entity.ShapeExecutionEntity;
import com.alratia.xpresso.data.model.ShapeClick;
import com.alratia.xpresso.data.model.ShapeDrag;
import com.alratia.xpresso.ui.shapeorderrecall.ShapeOrderRecallFragment;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import m7.e_2;


/**
 * Answers the recall test dialogs. Kind 0 submits on confirm, kind 1 only dismisses, and any other
 * kind dismisses and ends the test.
 */
public final class ShapeOrderRecallCallback implements DialogCallback {

    // Selects which dialog this callback answers for.
    public final int kind;

    public final ShapeOrderRecallFragment fragment;

    public ShapeOrderRecallCallback(int kind, ShapeOrderRecallFragment shapeOrderRecallFragment) {
        this.kind = kind;
        this.fragment = shapeOrderRecallFragment;
    }

    @Override
    public final void onResult(boolean confirmed, boolean flag) {
        int kind = this.kind;
        final ShapeOrderRecallFragment shapeOrderRecallFragment = this.fragment;
        switch (kind) {
            case 0:
                if (confirmed) {
                    final HashMap hashMap = shapeOrderRecallFragment.shapeStates;
                    Objects.toString(hashMap);
                    Objects.toString(AppUtils.shapeOrderAnswers);
                    ha.a_2.a.getClass();
                    c.a_2.e(new Object[0]);
                    // Each value is replaced under its existing key. That is not a structural
                    // change, so iterating while putting does not throw.
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        Object key = entry.getKey();
                        hashMap.put(key, shapeOrderRecallFragment.resourceToNumber(((Number) entry.getValue()).intValue()));
                    }
                    final HashMap hashMap2 = AppUtils.shapeOrderAnswers;
                    hashMap.toString();
                    Objects.toString(hashMap2);
                    ha.a_2.a.getClass();
                    c.a_2.e(new Object[0]);
                    Set entries = hashMap.entrySet();
                    e_2.o(entries, "hashMap.entries");
                    final List sortedStates = CollectionsKt.sortedWith(entries, new ComparatorHelper(6));
                    Set entries2 = hashMap2.entrySet();
                    e_2.o(entries2, "CommonUtils.hashMap.entries");
                    final List sortedCache = CollectionsKt.sortedWith(entries2, new ComparatorHelper(7));
                    sortedStates.toString();
                    sortedCache.toString();
                    c.a_2.e();
                    if (!hashMap2.isEmpty()) {
                        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
                            ((Number) entry2.getValue()).intValue();
                        }
                    }
                    c.a_2.e();
                    // Each non-zero expected value scores 10 if the same key holds it, else 5 if
                    // any key holds it. For expected {A=1, B=2} and answers {A=1, C=2}, the score
                    // is 10 + 5 = 15.
                    int score = 0;
                    for (Map.Entry entry3 : (Set<Map.Entry>) (Set) AppUtils.shapeOrderAnswers.entrySet()) {
                        Integer num = (Integer) hashMap.get(entry3.getKey());
                        int intValue = ((Number) entry3.getValue()).intValue();
                        if (num != null && num.intValue() == intValue && ((Number) entry3.getValue()).intValue() != 0) {
                            score += 10;
                        } else if (hashMap.containsValue(entry3.getValue()) && ((Number) entry3.getValue()).intValue() != 0) {
                            score += 5;
                        }
                    }
                    ha.a_2.a.getClass();
                    c.a_2.e(new Object[0]);
                    final ArrayList arrayList = new ArrayList();
                    // Builds one entity per click, paired with the first drag of the same shape
                    // id. Without a drag, drag count and duration stay null.
                    for (ShapeClick shapeClick : shapeOrderRecallFragment.clickShapes) {
                        final Iterator it = shapeOrderRecallFragment.dragShapes.iterator();
                        // Find the first drag recorded for the same shape, if any.
                        Object match;
                        do {
                            if (!it.hasNext()) {
                                match = null;
                                break;
                            }
                            match = it.next();
                        } while (!e_2.e(((ShapeDrag) match).getShapeId(), shapeClick.getShapeId()));
                        ShapeDrag shapeDrag = (ShapeDrag) match;
                        Integer drawableIdForTag = shapeOrderRecallFragment.getDrawableIdForTag(shapeClick.getShapeId());
                        // An unknown tag maps through resourceToNumber(0).
                        ShapeExecutionEntity shapeExecutionEntity = new ShapeExecutionEntity(shapeOrderRecallFragment.resourceToNumber(drawableIdForTag != null ? drawableIdForTag.intValue() : 0), shapeClick.getCount(), shapeClick.getDuration(), shapeDrag != null ? Long.valueOf(shapeDrag.getCount()) : null, shapeDrag != null ? Long.valueOf(shapeDrag.getDuration()) : null);
                        arrayList.add(shapeExecutionEntity);
                    }
                    c.a_2 logger = ha.a_2.a;
                    AppUtils.gson.f(arrayList);
                    logger.getClass();
                    c.a_2.e(new Object[0]);
                    ShapeOrderRecallViewModel shapeOrderRecallViewModel = shapeOrderRecallFragment.viewModel;
                    if (shapeOrderRecallViewModel != null) {
                        // The elapsed seconds come from a 120000 ms limit and are truncated. For
                        // example, 45500 ms remaining gives 74.
                        shapeOrderRecallViewModel.submitResult(hashMap, String.valueOf(score), String.valueOf((120000L - shapeOrderRecallFragment.getStartTime()) / 1000), shapeOrderRecallFragment.getTotalTapDuration(), shapeOrderRecallFragment.getTapCount(), arrayList, true);
                        Dialog dialog = shapeOrderRecallFragment.alertDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AppUtils appUtils = AppUtils.instance;
                        FragmentActivity requireActivity = shapeOrderRecallFragment.requireActivity();
                        e_2.o(requireActivity, "requireActivity()");
                        shapeOrderRecallFragment.loadingDialog = AppUtils.showLoadingDialog(requireActivity);
                        // The retry runs on the main thread two seconds after the loading dialog
                        // is shown.
                        new Handler(Looper.getMainLooper()).postDelayed(new RecallTask(1, shapeOrderRecallFragment), 2000L);
                        return;
                    }
                    e_2.S("viewModel");
                    throw null;
                }
                // A declined confirmation only closes the dialog.
                Dialog dialog2 = shapeOrderRecallFragment.alertDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog dialog3 = shapeOrderRecallFragment.alertDialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            default:
                Dialog dialog4 = shapeOrderRecallFragment.alertDialog;
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
                shapeOrderRecallFragment.terminateTest();
                return;
        }
    }
}
