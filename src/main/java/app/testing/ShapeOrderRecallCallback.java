/*
 * Answers the shape-order recall dialogs for a ShapeOrderRecallFragment, with kind choosing the
 * behaviour. For kind 0, a confirmation scores the fragment's placed shapes against
 * AppUtils.shapeOrderAnswers and builds one execution record per click. It submits everything
 * through the view model, swaps the alert for a loading dialog and posts a RecallTask that saves
 * the result two seconds later. Declining kind 0, or any kind 1 result, only dismisses the alert;
 * other kinds dismiss it and terminate the test.
 */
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

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;



public final class ShapeOrderRecallCallback implements DialogCallback {

    // Selects which dialog this callback answers for.
    public final int kind;

    public final ShapeOrderRecallFragment fragment;

    public ShapeOrderRecallCallback(int kind, ShapeOrderRecallFragment shapeOrderRecallFragment) {
        this.kind = kind;
        this.fragment = shapeOrderRecallFragment;
    }

    @Override
    public final void onResult(boolean confirmed, boolean twoButtons) {
        int kind = this.kind;
        final ShapeOrderRecallFragment shapeOrderRecallFragment = this.fragment;
        switch (kind) {
            case 0:
                if (confirmed) {
                    final HashMap shapeStates = shapeOrderRecallFragment.shapeStates;
                    Objects.toString(shapeStates);
                    Objects.toString(AppUtils.shapeOrderAnswers);
                    Logger.e();
                    // Replaces each value in place by resourceToNumber of it; a put over an
                    // existing key is not a structural change, so doing it while iterating
                    // entrySet does not throw ConcurrentModificationException.
                    for (Map.Entry entry : (Set<Map.Entry>) shapeStates.entrySet()) {
                        Object key = entry.getKey();
                        shapeStates.put(key, shapeOrderRecallFragment.resourceToNumber(((Number) entry.getValue()).intValue()));
                    }
                    final HashMap expected = AppUtils.shapeOrderAnswers;
                    shapeStates.toString();
                    Objects.toString(expected);
                    Logger.e();
                    Set entries = shapeStates.entrySet();
                    Intrinsics.checkNotNullExpressionValue(entries, "hashMap.entries");
                    // sortedWith returns new lists; shapeStates and expected keep their own order.
                    final List sortedStates = CollectionsKt.sortedWith(entries, new ComparatorHelper(6));
                    Set entries2 = expected.entrySet();
                    Intrinsics.checkNotNullExpressionValue(entries2, "CommonUtils.hashMap.entries");
                    final List sortedCache = CollectionsKt.sortedWith(entries2, new ComparatorHelper(7));
                    sortedStates.toString();
                    sortedCache.toString();
                    Logger.e();
                    if (!expected.isEmpty()) {
                        for (Map.Entry expectedEntry : (Set<Map.Entry>) expected.entrySet()) {
                            ((Number) expectedEntry.getValue()).intValue();
                        }
                    }
                    Logger.e();
                    // Each expected entry with a nonzero answer earns 10 when the same key holds
                    // that value, or 5 when the value appears only under another key; zero answers
                    // score nothing. E.g. expected {A:1, B:2} against states {A:1, B:3, C:2} gives
                    // 10 + 5 = 15.
                    int score = 0;
                    for (Map.Entry expectedEntry : (Set<Map.Entry>) (Set) AppUtils.shapeOrderAnswers.entrySet()) {
                        Integer answer = (Integer) shapeStates.get(expectedEntry.getKey());
                        int expectedValue = ((Number) expectedEntry.getValue()).intValue();
                        if (answer != null && answer.intValue() == expectedValue && ((Number) expectedEntry.getValue()).intValue() != 0) {
                            score += 10;
                        } else if (shapeStates.containsValue(expectedEntry.getValue()) && ((Number) expectedEntry.getValue()).intValue() != 0) {
                            score += 5;
                        }
                    }
                    Logger.e();
                    final ArrayList shapeExecutions = new ArrayList();
                    // One ShapeExecutionEntity per click, in click order; dragShapes is rescanned
                    // from its start for every click.
                    for (ShapeClick shapeClick : shapeOrderRecallFragment.clickShapes) {
                        final Iterator it = shapeOrderRecallFragment.dragShapes.iterator();
                        // Find the first drag recorded for the same shape, if any.
                        Object match;
                        // Ends with match null when no drag shares the click's shape id, which
                        // leaves the entity's drag count and duration null.
                        do {
                            if (!it.hasNext()) {
                                match = null;
                                break;
                            }
                            match = it.next();
                        } while (!Intrinsics.areEqual(((ShapeDrag) match).getShapeId(), shapeClick.getShapeId()));
                        ShapeDrag shapeDrag = (ShapeDrag) match;
                        // A tag with no drawable id falls back to resourceToNumber(0).
                        Integer drawableIdForTag = shapeOrderRecallFragment.getDrawableIdForTag(shapeClick.getShapeId());
                        ShapeExecutionEntity shapeExecutionEntity = new ShapeExecutionEntity(shapeOrderRecallFragment.resourceToNumber(drawableIdForTag != null ? drawableIdForTag.intValue() : 0), shapeClick.getCount(), shapeClick.getDuration(), shapeDrag != null ? Long.valueOf(shapeDrag.getCount()) : null, shapeDrag != null ? Long.valueOf(shapeDrag.getDuration()) : null);
                        shapeExecutions.add(shapeExecutionEntity);
                    }
                    AppUtils.gson.toJson(shapeExecutions);
                    Logger.e();
                    ShapeOrderRecallViewModel shapeOrderRecallViewModel = shapeOrderRecallFragment.viewModel;
                    if (shapeOrderRecallViewModel != null) {
                        // Elapsed time is sent in whole seconds counted from 120000 ms, e.g. 45500
                        // ms left gives (120000 - 45500) / 1000 = 74; the score goes as a decimal
                        // string.
                        shapeOrderRecallViewModel.submitResult(shapeStates, String.valueOf(score), String.valueOf((120000L - shapeOrderRecallFragment.getTimeLeftMillis()) / 1000), shapeOrderRecallFragment.getTotalTapDuration(), shapeOrderRecallFragment.getTapCount(), shapeExecutions, true);
                        // The alert is dismissed only after submitResult returns, then replaced by
                        // a loading dialog stored on the fragment.
                        Dialog dialog = shapeOrderRecallFragment.alertDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        AppUtils appUtils = AppUtils.instance;
                        FragmentActivity requireActivity = shapeOrderRecallFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        shapeOrderRecallFragment.loadingDialog = AppUtils.showLoadingDialog(requireActivity);
                        // After 2000 ms on the main thread, RecallTask kind 1 launches the save
                        // coroutine; the fragment is held until then.
                        new Handler(Looper.getMainLooper()).postDelayed(new RecallTask(1, shapeOrderRecallFragment), 2000L);
                        return;
                    }
                    // Reached only when viewModel was never set; the score and execution records
                    // are built but nothing is submitted or dismissed.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Declined confirmation closes the alert and leaves shapeStates untouched.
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
                // Any kind other than 0 or 1 dismisses the alert if present and ends the test
                // regardless of confirmed.
                Dialog dialog4 = shapeOrderRecallFragment.alertDialog;
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
                shapeOrderRecallFragment.terminateTest();
                return;
        }
    }
}
