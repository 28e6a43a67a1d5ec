package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.global.R;

/**
 * Minimal row binding: root, icon and one text.
 */
public final class FragmentTokenValidateBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView titleText;

  /** Same view as titleText. */
  public final AppCompatTextView messageText;

  /**
   * References are stored as given.
   */
  public FragmentTokenValidateBinding(RelativeLayout rootView, AppCompatImageView icon,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    // Set from the same argument, so messageText and titleText always hold the same view.
    this.messageText = titleText;
  }

  // The views under the ids of fragment_token_validate.xml, as the screen's code names them.
  public AppCompatImageView getImgAnimation() {
    return icon;
  }

  public AppCompatTextView getTvMessage() {
    return titleText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentTokenValidateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_token_validate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static FragmentTokenValidateBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgAnimation;
      AppCompatImageView imgAnimation = rootView.findViewById(id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed.
      return new FragmentTokenValidateBinding((RelativeLayout) rootView, imgAnimation, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
