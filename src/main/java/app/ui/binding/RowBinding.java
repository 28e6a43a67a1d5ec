package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Minimal row binding: root, icon and one text.
 */
public final class RowBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView titleText;

  /**
   * References are stored as given.
   */
  public RowBinding(RelativeLayout rootView, AppCompatImageView icon,
      AppCompatTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
  }

}
