/*
 * Wraps the language choice screen. inflate builds the layout, and bind finds the audio checkbox,
 * the header and the two RecyclerViews by id, stopping at the first absent view with an exception
 * that names it. The header is wrapped in its own LlHeaderBinding, and buttonLayout is a second
 * name for that same object.
 */
package com.alratia.xpresso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.global.R;

/**
 * Views of the language choice screen (fragment_language_select.xml). buttonLayout names llHeader.
 */
public final class FragmentLanguageSelectBinding {
  public final LinearLayout rootView;

  public final AppCompatCheckBox chbPlayAudio;

  public final LlHeaderBinding llHeader;

  public final RecyclerView rlLanguageList;

  public final RecyclerView rlLanguageList2;

  /** Same view as llHeader. */
  public final LlHeaderBinding buttonLayout;

  public FragmentLanguageSelectBinding(LinearLayout rootView, AppCompatCheckBox chbPlayAudio,
      LlHeaderBinding llHeader, RecyclerView rlLanguageList, RecyclerView rlLanguageList2) {
    this.rootView = rootView;
    this.chbPlayAudio = chbPlayAudio;
    this.llHeader = llHeader;
    this.rlLanguageList = rlLanguageList;
    this.rlLanguageList2 = rlLanguageList2;
    this.buttonLayout = llHeader;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLanguageSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root, not the
    // parent, and adds it by hand only when asked; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static FragmentLanguageSelectBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chbPlayAudio;
      AppCompatCheckBox chbPlayAudio = rootView.findViewById(id);
      if (chbPlayAudio == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped only after its null check passes, so a
      // missing header is reported here by its own id.
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      id = R.id.rlLanguageList;
      RecyclerView rlLanguageList = rootView.findViewById(id);
      if (rlLanguageList == null) {
        break missingId;
      }

      id = R.id.rlLanguageList2;
      RecyclerView rlLanguageList2 = rootView.findViewById(id);
      if (rlLanguageList2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout, even
      // after every lookup has succeeded.
      return new FragmentLanguageSelectBinding((LinearLayout) rootView, chbPlayAudio, llHeader,
          rlLanguageList, rlLanguageList2);
    }
    // Reached only through a break, so id still holds the id that failed; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
