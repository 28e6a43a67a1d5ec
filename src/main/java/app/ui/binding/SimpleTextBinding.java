package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one layout so callers reach them as fields; the constructor only stores
 * references and checks nothing.
 */
public final class SimpleTextBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView image;

  public final LinearLayoutCompat container;

  public final AppCompatTextView title;

  /**
   * Arguments are stored as given, so a null argument leaves that field null.
   */
  public SimpleTextBinding(ConstraintLayout rootView, AppCompatImageView image,
      LinearLayoutCompat container, AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.title = title;
  }

}
