/*
 * Binds the image, loading container and progress title of splash_fragment. inflate creates the
 * layout and passes its root to bind, which requires all three ids and then casts the root to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.global.R;

public final class SimpleTextBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView image;

  public final LinearLayoutCompat container;

  public final AppCompatTextView title;

  public SimpleTextBinding(ConstraintLayout rootView, AppCompatImageView image,
      LinearLayoutCompat container, AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.title = title;
  }

  // The views under the ids of splash_fragment.xml, as the screen's code names them.
  public AppCompatImageView getAppCompatImageView() {
    return image;
  }

  public LinearLayoutCompat getLlLoading() {
    return container;
  }

  public AppCompatTextView getTvProgressTitle() {
    return title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout's own root; with true,
    // inflate would return the parent. A null parent only works when attachToParent is false.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static SimpleTextBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block stops at the first missing id, so with both llLoading and tvProgressTitle
    // absent, llLoading is the one named.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayoutCompat llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tvProgressTitle;
      AppCompatTextView tvProgressTitle = rootView.findViewById(id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root of another class throws
      // ClassCastException.
      return new SimpleTextBinding((ConstraintLayout) rootView, appCompatImageView, llLoading,
          tvProgressTitle);
    }
    // getResourceName turns the id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
