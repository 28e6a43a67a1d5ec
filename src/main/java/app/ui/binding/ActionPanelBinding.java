package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import e.c_2;

/**
 * Unlike most bindings here, this one has no rootView field; callers reach the top of the tree
 * through layout or panel.
 */
public final class ActionPanelBinding {
  public final MaterialButton button;

  public final AppCompatEditText input;

  public final LinearLayoutCompat panel;

  public final c_2 content;

  public final ConstraintLayout layout;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  /**
   * Arguments are stored in the order given; two same-typed labels swapped at the call site would
   * compile and silently mislabel.
   */
  public ActionPanelBinding(MaterialButton button, AppCompatEditText input,
      LinearLayoutCompat panel, c_2 content,
      ConstraintLayout layout, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree) {
    this.button = button;
    this.input = input;
    this.panel = panel;
    this.content = content;
    this.layout = layout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

}
