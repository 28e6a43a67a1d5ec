/*
 * Holds the instruction screen's views and builds them either by inflating the layout or by
 * binding an existing view tree. inflate never lets the inflater attach the view: it adds the root
 * itself when asked, then hands it to bind, so both paths run the same id lookups. bind passes the
 * header view on to LlHeaderBinding.bind, so a screen binding exists only once its header is
 * complete.
 */
package com.alratia.xpresso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the instruction screen (instruction_fragment.xml).
 */
public final class InstructionFragmentBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnTestHistory;

  public final LlHeaderBinding llHeader;

  public final RecyclerView rvInstructions;

  public InstructionFragmentBinding(LinearLayout rootView, MaterialButton btnTestHistory,
      LlHeaderBinding llHeader, RecyclerView rvInstructions) {
    this.rootView = rootView;
    this.btnTestHistory = btnTestHistory;
    this.llHeader = llHeader;
    this.rvInstructions = rvInstructions;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InstructionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from parent, while the
    // adding is done below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.instruction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static InstructionFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnTestHistory;
      MaterialButton btnTestHistory = rootView.findViewById(id);
      if (btnTestHistory == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      // Runs only after the header view was found; a missing header child makes this call throw
      // with that child's id, so the message below is never reached for it.
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      id = R.id.rvInstructions;
      RecyclerView rvInstructions = rootView.findViewById(id);
      if (rvInstructions == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException, not the missing-view message.
      return new InstructionFragmentBinding((LinearLayout) rootView, btnTestHistory, llHeader,
          rvInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
