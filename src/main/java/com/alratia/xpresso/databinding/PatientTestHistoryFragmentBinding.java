/*
 * Holds typed references to the patient list layout: a restart image, the list, three text views
 * and an empty-state text. inflate creates the tree from the layout resource and passes it to
 * bind, which checks each id in turn and throws on the first one absent. The constructor then
 * stores the views and sets historyList to the same list as rvTestHistory.
 */
package com.alratia.xpresso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.global.R;

/**
 * Views of the institute patient list (patient_test_history_fragment.xml).
 */
public final class PatientTestHistoryFragmentBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout root must be one.
   */
  public final LinearLayout rootView;

  public final AppCompatImageView btnRestart;

  public final RecyclerView rvTestHistory;

  public final AppCompatTextView tvDateTime;

  public final AppCompatTextView tvInstructions;

  public final AppCompatTextView tvMemory;

  /** Shown instead of the list when the server has no patients for the user or the call failed. */
  public final AppCompatTextView emptyView;

  /** Same view as rvTestHistory. */
  public final RecyclerView historyList;

  public PatientTestHistoryFragmentBinding(LinearLayout rootView, AppCompatImageView btnRestart,
      RecyclerView rvTestHistory, AppCompatTextView tvDateTime, AppCompatTextView tvInstructions,
      AppCompatTextView tvMemory, AppCompatTextView emptyView) {
    this.rootView = rootView;
    this.btnRestart = btnRestart;
    this.rvTestHistory = rvTestHistory;
    this.tvDateTime = tvDateTime;
    this.tvInstructions = tvInstructions;
    this.tvMemory = tvMemory;
    this.emptyView = emptyView;
    // Taken from the rvTestHistory parameter, so setting an adapter or layout manager through
    // either field acts on the one list.
    this.historyList = rvTestHistory;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PatientTestHistoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false, so the inflated root, not parent, is what gets returned and bound.
    View root = inflater.inflate(R.layout.patient_test_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static PatientTestHistoryFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // After a break, id holds the first resource not found; for example, if only tvMemory is
    // missing, the lookups for btnRestart through tvInstructions pass and the message names
    // tvMemory.
    missingId: {
      id = R.id.btnRestart;
      AppCompatImageView btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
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

      id = R.id.emptyView;
      AppCompatTextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      return new PatientTestHistoryFragmentBinding((LinearLayout) rootView, btnRestart,
          rvTestHistory, tvDateTime, tvInstructions, tvMemory, emptyView);
    }
    // getResourceName gives the resource's full name for the message rather than its bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
