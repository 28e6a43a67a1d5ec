package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import e.c_2;

/**
 * Root is a plain View, so callers needing layout-specific methods on it must cast.
 */
public final class ItemActionBinding {
  public final View rootView;

  public final MaterialButton action;

  public final c_2 content;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  /**
   * Five labels of one type follow content; keep the argument order aligned with the caller's.
   */
  public ItemActionBinding(View rootView, MaterialButton action,
      c_2 content, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree,
      AppCompatTextView labelFour, AppCompatTextView labelFive) {
    this.rootView = rootView;
    this.action = action;
    this.content = content;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

}
