package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import e.c_2;

/**
 * Both inputs and both LinearLayoutCompat fields share types, so which is which depends only on
 * argument order.
 */
public final class LoginBinding {
  public final MaterialButton submit;

  public final AppCompatEditText inputOne;

  public final AppCompatEditText inputTwo;

  public final AppCompatImageView icon;

  public final LinearLayoutCompat panel;

  public final c_2 content;

  public final LinearLayoutCompat footer;

  /**
   * Nested binding for the password conditions block, built separately through its bind method.
   */
  public final PasswordInfoBinding conditions;

  public final ConstraintLayout layout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView hintText;

  /**
   * Stores references only; no view is looked up or checked here.
   */
  public LoginBinding(MaterialButton submit,
      AppCompatEditText inputOne, AppCompatEditText inputTwo,
      AppCompatImageView icon, LinearLayoutCompat panel,
      c_2 content, LinearLayoutCompat footer,
      PasswordInfoBinding conditions, ConstraintLayout layout,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView hintText) {
    this.submit = submit;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.icon = icon;
    this.panel = panel;
    this.content = content;
    this.footer = footer;
    this.conditions = conditions;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

}
