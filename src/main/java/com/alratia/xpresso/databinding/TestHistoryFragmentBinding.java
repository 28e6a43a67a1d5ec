/*
 * Holds typed references to the views of the test history layout, whose root is a LinearLayout.
 * inflate creates that layout, attaches it to the parent only when asked, and then runs bind. bind
 * looks up each child by id in a fixed order, stops at the first one it cannot find, and throws a
 * NullPointerException naming it by resource name; otherwise it builds the instance. loadingView
 * and pbDataLoading always refer to the same ProgressBar, because the constructor sets both from
 * one argument.
 */
package com.alratia.xpresso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the test history screen (test_history_fragment.xml). loadingView names pbDataLoading.
 */
public final class TestHistoryFragmentBinding {
  /**
   * The view that bind searched, cast to LinearLayout; every other field was found inside it.
   */
  public final LinearLayout rootView;

  public final MaterialButton btnBack;

  public final AppCompatImageView btnEmail;

  public final AppCompatImageView btnInstructionsNext;

  public final MaterialButton btnLogout;

  public final AppCompatImageView btnRestart;

  public final MaterialButton btnShowData;

  public final LinearLayout contentView;

  public final ProgressBar pbDataLoading;

  public final RecyclerView rvTestHistory;

  public final AppCompatTextView tvConcentration;

  public final AppCompatTextView tvDateTime;

  public final AppCompatTextView tvDisclaimer;

  public final AppCompatTextView tvInstructions;

  public final AppCompatTextView tvMemory;

  public final AppCompatTextView tvTestDetail;

  public final AppCompatTextView tvTime;

  public final AppCompatTextView tvTotalScore;

  /** Same view as pbDataLoading. */
  public final ProgressBar loadingView;

  /**
   * There is no separate parameter for loadingView; it is filled from pbDataLoading. No argument
   * is null-checked here, because bind only calls this once every lookup has succeeded.
   */
  public TestHistoryFragmentBinding(LinearLayout rootView, MaterialButton btnBack,
      AppCompatImageView btnEmail, AppCompatImageView btnInstructionsNext,
      MaterialButton btnLogout, AppCompatImageView btnRestart, MaterialButton btnShowData,
      LinearLayout contentView, ProgressBar pbDataLoading, RecyclerView rvTestHistory,
      AppCompatTextView tvConcentration, AppCompatTextView tvDateTime,
      AppCompatTextView tvDisclaimer, AppCompatTextView tvInstructions, AppCompatTextView tvMemory,
      AppCompatTextView tvTestDetail, AppCompatTextView tvTime, AppCompatTextView tvTotalScore) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEmail = btnEmail;
    this.btnInstructionsNext = btnInstructionsNext;
    this.btnLogout = btnLogout;
    this.btnRestart = btnRestart;
    this.btnShowData = btnShowData;
    this.contentView = contentView;
    this.pbDataLoading = pbDataLoading;
    this.rvTestHistory = rvTestHistory;
    this.tvConcentration = tvConcentration;
    this.tvDateTime = tvDateTime;
    this.tvDisclaimer = tvDisclaimer;
    this.tvInstructions = tvInstructions;
    this.tvMemory = tvMemory;
    this.tvTestDetail = tvTestDetail;
    this.tvTime = tvTime;
    this.tvTotalScore = tvTotalScore;
    // Both fields share one object, so hiding or showing the bar through either name affects the
    // same view.
    this.loadingView = pbDataLoading;
  }

  /**
   * Returns the same object bind received, so the host can hand it to the framework as the
   * screen's view.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null, or the addView call throws a
   * NullPointerException.
   */
  public static TestHistoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.test_history_fragment, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays attached to the parent even if bind then
      // throws for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static TestHistoryFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which name is reported. If both btnLogout and tvTime are missing,
    // only btnLogout appears in the message.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed.
      id = R.id.btnBack;
      // The result is cast to the declared type. A view of another class with this id causes a
      // ClassCastException; only a null result counts as missing.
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

      id = R.id.btnLogout;
      MaterialButton btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      AppCompatImageView btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btnShowData;
      MaterialButton btnShowData = rootView.findViewById(id);
      if (btnShowData == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      // This same object becomes both pbDataLoading and loadingView.
      id = R.id.pbDataLoading;
      ProgressBar pbDataLoading = rootView.findViewById(id);
      if (pbDataLoading == null) {
        break missingId;
      }

      id = R.id.rvTestHistory;
      RecyclerView rvTestHistory = rootView.findViewById(id);
      if (rvTestHistory == null) {
        break missingId;
      }

      id = R.id.tvConcentration;
      AppCompatTextView tvConcentration = rootView.findViewById(id);
      if (tvConcentration == null) {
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

      id = R.id.tvInstructions;
      AppCompatTextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      AppCompatTextView tvMemory = rootView.findViewById(id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tvTestDetail;
      AppCompatTextView tvTestDetail = rootView.findViewById(id);
      if (tvTestDetail == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTotalScore;
      AppCompatTextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // This cast runs only after all lookups succeed. A root of any other class throws a
      // ClassCastException here.
      return new TestHistoryFragmentBinding((LinearLayout) rootView, btnBack, btnEmail,
          btnInstructionsNext, btnLogout, btnRestart, btnShowData, contentView, pbDataLoading,
          rvTestHistory, tvConcentration, tvDateTime, tvDisclaimer, tvInstructions, tvMemory,
          tvTestDetail, tvTime, tvTotalScore);
    }
    // getResourceName returns the package:type/entry form, so the message names the view, for
    // example "<package>:id/btnBack".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than returned, so no partly built binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
