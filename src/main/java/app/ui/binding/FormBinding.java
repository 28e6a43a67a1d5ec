package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import header.LlHeaderBinding;
import headeraudio.LlHeaderAudioBinding;

/**
 * Holds nested bindings for header and footer, so their inner views are reached through those
 * objects rather than directly.
 */
public final class FormBinding {
  public final ConstraintLayout layout;

  public final AppCompatEditText input;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final LlHeaderBinding header;

  public final LlHeaderAudioBinding footer;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  /**
   * Four AppCompatTextView labels plus two text fields share a type, so argument order is the only
   * thing tying each to its view; the compiler cannot catch a swap.
   */
  public FormBinding(ConstraintLayout layout,
      AppCompatEditText input, AppCompatTextView titleText,
      AppCompatTextView subtitleText, LlHeaderBinding header,
      LlHeaderAudioBinding footer, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour) {
    this.layout = layout;
    this.input = input;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.header = header;
    this.footer = footer;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

}
