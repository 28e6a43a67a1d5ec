package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Keeps only the root and one title text.
 */
public final class HeaderBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView titleText;

  /** Same view as rootView. */
  public final LinearLayout root;

  // The int argument is not used.
  public HeaderBinding(LinearLayout rootView, AppCompatTextView titleText, int ignored) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.root = rootView;
  }

}
