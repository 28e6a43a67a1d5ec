/*
 * Holds typed references to the views of fragment_reset_password: two password edit texts with
 * their containers and titles, an info icon, an error text, a header binding and a nested
 * LayoutPasswordInfoBinding for the conditions panel. inflate creates the layout and calls bind.
 * bind checks eleven ids in a fixed order, builds the two nested bindings as their views are
 * found, and then calls the twelve-argument constructor. A missing view ends bind with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

import com.alratia.xpresso.databinding.LlHeaderBinding;

public final class FragmentResetPasswordBinding {
  public final MaterialButton submit;

  /**
   * inputOne receives edtConfirmPassword and inputTwo edtPassword, because bind passes views in
   * alphabetical id order; use the getters to avoid mixing them up.
   */
  public final AppCompatEditText inputOne;

  public final AppCompatEditText inputTwo;

  public final AppCompatImageView icon;

  public final LinearLayoutCompat panel;

  public final LlHeaderBinding content;

  /**
   * Following the same order, panel holds llConfirmPassword and footer holds llPassword, while
   * titleText is the error message and hintText the password title.
   */
  public final LinearLayoutCompat footer;

  public final LayoutPasswordInfoBinding conditions;

  public final ConstraintLayout layout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView hintText;

  public FragmentResetPasswordBinding(MaterialButton submit,
      AppCompatEditText inputOne, AppCompatEditText inputTwo,
      AppCompatImageView icon, LinearLayoutCompat panel,
      LlHeaderBinding content, LinearLayoutCompat footer,
      LayoutPasswordInfoBinding conditions, ConstraintLayout layout,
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

  // The views under the ids of fragment_reset_password.xml, as the screen's code names them.
  public MaterialButton getBtnReset() {
    return submit;
  }

  public AppCompatEditText getEdtConfirmPassword() {
    return inputOne;
  }

  public AppCompatEditText getEdtPassword() {
    return inputTwo;
  }

  public AppCompatImageView getImgPasswordInfo() {
    return icon;
  }

  public LinearLayoutCompat getLlConfirmPassword() {
    return panel;
  }

  public LlHeaderBinding getLlHeader() {
    return content;
  }

  public LinearLayoutCompat getLlPassword() {
    return footer;
  }

  public LayoutPasswordInfoBinding getLlPasswordInfo() {
    return conditions;
  }

  public AppCompatTextView getTvErrorMessage() {
    return titleText;
  }

  public AppCompatTextView getTvTitleConfirmPassword() {
    return subtitleText;
  }

  public AppCompatTextView getTvTitlePassword() {
    return hintText;
  }

  public ConstraintLayout getRoot() {
    return layout;
  }

  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the new layout's root; with true,
    // inflate would return the parent, and the ConstraintLayout cast in bind would apply to it.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static FragmentResetPasswordBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block sends the first failed lookup to the error path with id holding that
    // view's id; for example, a missing edtPassword stops bind before the icon and panels are
    // looked up.
    missingId: {
      id = R.id.btnReset;
      MaterialButton btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      AppCompatEditText edtConfirmPassword = rootView.findViewById(id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      AppCompatEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.imgPasswordInfo;
      AppCompatImageView imgPasswordInfo = rootView.findViewById(id);
      if (imgPasswordInfo == null) {
        break missingId;
      }

      id = R.id.llConfirmPassword;
      LinearLayoutCompat llConfirmPassword = rootView.findViewById(id);
      if (llConfirmPassword == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      id = R.id.llPassword;
      LinearLayoutCompat llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      // The conditions panel is found as a plain View and handed to
      // LayoutPasswordInfoBinding.bind, which casts it to ConstraintLayout and checks its own ids;
      // a failure there throws naming the nested missing id, not llPasswordInfo.
      id = R.id.llPasswordInfo;
      View llPasswordInfoView = rootView.findViewById(id);
      if (llPasswordInfoView == null) {
        break missingId;
      }
      LayoutPasswordInfoBinding llPasswordInfo = LayoutPasswordInfoBinding.bind(llPasswordInfoView);

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvTitleConfirmPassword;
      AppCompatTextView tvTitleConfirmPassword = rootView.findViewById(id);
      if (tvTitleConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tvTitlePassword;
      AppCompatTextView tvTitlePassword = rootView.findViewById(id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      // The root is cast after every lookup succeeded, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new FragmentResetPasswordBinding(btnReset, edtConfirmPassword, edtPassword, imgPasswordInfo,
          llConfirmPassword, llHeader, llPassword, llPasswordInfo, (ConstraintLayout) rootView,
          tvErrorMessage, tvTitleConfirmPassword, tvTitlePassword);
    }
    // getResourceName turns the int id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
