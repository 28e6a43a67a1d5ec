/*
 * Holds typed references to the views of a layout whose root is a LinearLayout, so callers avoid
 * repeated id lookups. The class has no inflate method, so callers inflate the layout themselves
 * and pass its root to bind. bind looks up each child by id in a fixed order and stops at the
 * first one it cannot find. It then throws a NullPointerException naming that view; otherwise it
 * passes every found view to the constructor, whose fields are final and never change afterwards.
 */
package com.alratia.xpresso.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the per-try test data list (test_history_fragment2.xml).
 */
public final class TestHistoryFragment2Binding {
  /**
   * The view that bind searched. It is cast to LinearLayout, and every other field was found
   * inside it.
   */
  public final LinearLayout rootView;

  public final MaterialButton btnBack;

  public final AppCompatImageView btnEmail;

  public final AppCompatImageView btnInstructionsNext;

  public final AppCompatImageView btnRestart;

  public final AppCompatTextView emptyView;

  public final LinearLayout historyLayout;

  public final RecyclerView rvTestHistory;

  public final AppCompatTextView tvDateTime;

  public final AppCompatTextView tvDisclaimer;

  public final AppCompatTextView tvDragCount;

  public final AppCompatTextView tvDragTime;

  public final AppCompatTextView tvInstructions;

  public final AppCompatTextView tvLoadMoreData;

  public final AppCompatTextView tvShapeClick;

  public final AppCompatTextView tvShapeClickTime;

  public final AppCompatTextView tvShapeOutClick;

  public final AppCompatTextView tvShapeOutClickTime;

  public final AppCompatTextView tvTestDetail;

  /**
   * No argument is checked for null here. bind only calls this after every lookup succeeded, but
   * any other caller must supply non-null views itself.
   */
  public TestHistoryFragment2Binding(LinearLayout rootView, MaterialButton btnBack,
      AppCompatImageView btnEmail, AppCompatImageView btnInstructionsNext,
      AppCompatImageView btnRestart, AppCompatTextView emptyView, LinearLayout historyLayout,
      RecyclerView rvTestHistory, AppCompatTextView tvDateTime, AppCompatTextView tvDisclaimer,
      AppCompatTextView tvDragCount, AppCompatTextView tvDragTime,
      AppCompatTextView tvInstructions, AppCompatTextView tvLoadMoreData,
      AppCompatTextView tvShapeClick, AppCompatTextView tvShapeClickTime,
      AppCompatTextView tvShapeOutClick, AppCompatTextView tvShapeOutClickTime,
      AppCompatTextView tvTestDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEmail = btnEmail;
    this.btnInstructionsNext = btnInstructionsNext;
    this.btnRestart = btnRestart;
    this.emptyView = emptyView;
    this.historyLayout = historyLayout;
    this.rvTestHistory = rvTestHistory;
    this.tvDateTime = tvDateTime;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDragCount = tvDragCount;
    this.tvDragTime = tvDragTime;
    this.tvInstructions = tvInstructions;
    this.tvLoadMoreData = tvLoadMoreData;
    this.tvShapeClick = tvShapeClick;
    this.tvShapeClickTime = tvShapeClickTime;
    this.tvShapeOutClick = tvShapeOutClick;
    this.tvShapeOutClickTime = tvShapeOutClickTime;
    this.tvTestDetail = tvTestDetail;
  }

  /**
   * Returns the same object bind received, so the host can hand it to the framework as the
   * screen's view.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static TestHistoryFragment2Binding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which name is reported. If both btnEmail and tvTestDetail are
    // missing, only btnEmail is reported, because the break happens at its check and later lookups
    // never run.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed.
      id = R.id.btnBack;
      // The result is cast to the declared type. A view of another class with this id causes a
      // ClassCastException rather than counting as missing; only a null result counts as missing.
      MaterialButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      AppCompatImageView btnEmail = rootView.findViewById(id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnInstructionsNext;
      AppCompatImageView btnInstructionsNext = rootView.findViewById(id);
      if (btnInstructionsNext == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      AppCompatImageView btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.rvTestHistory;
      RecyclerView rvTestHistory = rootView.findViewById(id);
      if (rvTestHistory == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      AppCompatTextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      AppCompatTextView tvDisclaimer = rootView.findViewById(id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvDragCount;
      AppCompatTextView tvDragCount = rootView.findViewById(id);
      if (tvDragCount == null) {
        break missingId;
      }

      id = R.id.tvDragTime;
      AppCompatTextView tvDragTime = rootView.findViewById(id);
      if (tvDragTime == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      AppCompatTextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvLoadMoreData;
      AppCompatTextView tvLoadMoreData = rootView.findViewById(id);
      if (tvLoadMoreData == null) {
        break missingId;
      }

      id = R.id.tvShapeClick;
      AppCompatTextView tvShapeClick = rootView.findViewById(id);
      if (tvShapeClick == null) {
        break missingId;
      }

      id = R.id.tvShapeClickTime;
      AppCompatTextView tvShapeClickTime = rootView.findViewById(id);
      if (tvShapeClickTime == null) {
        break missingId;
      }

      id = R.id.tvShapeOutClick;
      AppCompatTextView tvShapeOutClick = rootView.findViewById(id);
      if (tvShapeOutClick == null) {
        break missingId;
      }

      id = R.id.tvShapeOutClickTime;
      AppCompatTextView tvShapeOutClickTime = rootView.findViewById(id);
      if (tvShapeOutClickTime == null) {
        break missingId;
      }

      id = R.id.tvTestDetail;
      AppCompatTextView tvTestDetail = rootView.findViewById(id);
      if (tvTestDetail == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed. A root of any other class throws a
      // ClassCastException here instead of the missing-view error.
      return new TestHistoryFragment2Binding((LinearLayout) rootView, btnBack, btnEmail,
          btnInstructionsNext, btnRestart, emptyView, historyLayout, rvTestHistory, tvDateTime,
          tvDisclaimer, tvDragCount, tvDragTime, tvInstructions, tvLoadMoreData, tvShapeClick,
          tvShapeClickTime, tvShapeOutClick, tvShapeOutClickTime, tvTestDetail);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like
    // "<package>:id/btnBack" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not returned as null. Callers that want to recover must
    // catch that type, and no partly built binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
