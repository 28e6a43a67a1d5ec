package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a root, one button and two texts.
 */
public final class DialogButtonBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton button;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * titleText and subtitleText share a type; swapping them compiles.
   */
  public DialogButtonBinding(RelativeLayout rootView, AppCompatButton button,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
