/*
 * Binds the completion button and two text views of fragment_thankyou to final fields behind
 * getters. inflate creates the layout, optionally attaches it, and passes its root to bind, which
 * requires all three ids and a RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.global.R;

public final class FragmentThankyouBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton button;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public FragmentThankyouBinding(RelativeLayout rootView, AppCompatButton button,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  // The views under the ids of fragment_thankyou.xml, as the screen's code names them.
  public AppCompatButton getBtnTextComplete() {
    return button;
  }

  public AppCompatTextView getTvTestComplete() {
    return titleText;
  }

  public AppCompatTextView getTvThankyou() {
    return subtitleText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentThankyouBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that bind gets the layout's own root; with true, inflate
    // would return the parent instead. A null parent only works when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_thankyou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static FragmentThankyouBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in this order, and the first missing one ends the block, so only that id
    // reaches the error message.
    missingId: {
      id = R.id.btnTextComplete;
      AppCompatButton btnTextComplete = rootView.findViewById(id);
      if (btnTextComplete == null) {
        break missingId;
      }

      id = R.id.tvTestComplete;
      AppCompatTextView tvTestComplete = rootView.findViewById(id);
      if (tvTestComplete == null) {
        break missingId;
      }

      id = R.id.tvThankyou;
      AppCompatTextView tvThankyou = rootView.findViewById(id);
      if (tvThankyou == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all three lookups; a root of another class throws
      // ClassCastException here.
      return new FragmentThankyouBinding((RelativeLayout) rootView, btnTextComplete, tvTestComplete,
          tvThankyou);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
