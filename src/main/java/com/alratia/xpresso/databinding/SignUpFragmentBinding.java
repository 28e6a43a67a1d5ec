/*
 * Holds typed references to the registration form: a register button, three check boxes, five text
 * inputs with their row containers and titles, a password info icon and its nested panel, the
 * header, and the error and required-field texts. bind is its only static factory. It looks up
 * each required id in a fixed order, builds the two nested bindings from their container views,
 * and throws on the first id absent. It calls the constructor only after every lookup passes,
 * handing over the root ConstraintLayout twice so that it is stored both as rootView and as
 * mainLayout.
 */
package com.alratia.xpresso.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

import app.ui.binding.LayoutPasswordInfoBinding;

/**
 * Views of the account registration form (sign_up_fragment.xml).
 */
public final class SignUpFragmentBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout root must be one; the same object
   * is stored as mainLayout.
   */
  public final ConstraintLayout rootView;

  public final MaterialButton btnRegister;

  public final AppCompatCheckBox chbLearnMore;

  public final AppCompatCheckBox chbNews;

  public final AppCompatCheckBox chbTerms;

  public final AppCompatEditText edtConfirmPassword;

  public final AppCompatEditText edtEmailAddress;

  public final AppCompatEditText edtFirstName;

  public final AppCompatEditText edtLastName;

  public final AppCompatEditText edtPassword;

  public final AppCompatImageView imgPasswordInfo;

  public final LinearLayoutCompat llConfirmPassword;

  public final LinearLayoutCompat llEmailAddress;

  public final LinearLayoutCompat llFirstName;

  public final LlHeaderBinding llHeader;

  public final LinearLayoutCompat llLastName;

  public final LinearLayoutCompat llPassword;

  /**
   * Nested binding from the app.ui.binding package, built by its own bind from the llPasswordInfo
   * container view.
   */
  public final LayoutPasswordInfoBinding llPasswordInfo;

  /**
   * Found by id as a child LinearLayout, unlike mainLayout, which is the root itself.
   */
  public final LinearLayout mainContainer;

  /**
   * When built by bind this is the same object as rootView; bind makes no lookup for it.
   */
  public final ConstraintLayout mainLayout;

  public final AppCompatTextView tvEmailAddress;

  public final AppCompatTextView tvErrorMessage;

  public final AppCompatTextView tvRequiredField;

  public final AppCompatTextView tvTitleConfirmPassword;

  public final AppCompatTextView tvTitleFirstName;

  public final AppCompatTextView tvTitleLastName;

  public final AppCompatTextView tvTitlePassword;

  /**
   * Stores every argument as given, with no null checks; bind is what ensures each view exists.
   */
  public SignUpFragmentBinding(ConstraintLayout rootView, MaterialButton btnRegister,
      AppCompatCheckBox chbLearnMore, AppCompatCheckBox chbNews, AppCompatCheckBox chbTerms,
      AppCompatEditText edtConfirmPassword, AppCompatEditText edtEmailAddress,
      AppCompatEditText edtFirstName, AppCompatEditText edtLastName, AppCompatEditText edtPassword,
      AppCompatImageView imgPasswordInfo, LinearLayoutCompat llConfirmPassword,
      LinearLayoutCompat llEmailAddress, LinearLayoutCompat llFirstName, LlHeaderBinding llHeader,
      LinearLayoutCompat llLastName, LinearLayoutCompat llPassword,
      LayoutPasswordInfoBinding llPasswordInfo, LinearLayout mainContainer, ConstraintLayout mainLayout,
      AppCompatTextView tvEmailAddress, AppCompatTextView tvErrorMessage,
      AppCompatTextView tvRequiredField, AppCompatTextView tvTitleConfirmPassword,
      AppCompatTextView tvTitleFirstName, AppCompatTextView tvTitleLastName,
      AppCompatTextView tvTitlePassword) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.chbLearnMore = chbLearnMore;
    this.chbNews = chbNews;
    this.chbTerms = chbTerms;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtEmailAddress = edtEmailAddress;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPassword = edtPassword;
    this.imgPasswordInfo = imgPasswordInfo;
    this.llConfirmPassword = llConfirmPassword;
    this.llEmailAddress = llEmailAddress;
    this.llFirstName = llFirstName;
    this.llHeader = llHeader;
    this.llLastName = llLastName;
    this.llPassword = llPassword;
    this.llPasswordInfo = llPasswordInfo;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
    this.tvEmailAddress = tvEmailAddress;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRequiredField = tvRequiredField;
    this.tvTitleConfirmPassword = tvTitleConfirmPassword;
    this.tvTitleFirstName = tvTitleFirstName;
    this.tvTitleLastName = tvTitleLastName;
    this.tvTitlePassword = tvTitlePassword;
  }

  /**
   * Returns the ConstraintLayout root, the same object as mainLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static SignUpFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so with both edtLastName and tvErrorMessage missing, id is left
    // at edtLastName and only that one is reported.
    missingId: {
      id = R.id.btnRegister;
      // findViewById takes MaterialButton as its type from this assignment, so a view with this id
      // of a different class throws ClassCastException here instead of being reported as missing.
      MaterialButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.chbLearnMore;
      AppCompatCheckBox chbLearnMore = rootView.findViewById(id);
      if (chbLearnMore == null) {
        break missingId;
      }

      id = R.id.chbNews;
      AppCompatCheckBox chbNews = rootView.findViewById(id);
      if (chbNews == null) {
        break missingId;
      }

      id = R.id.chbTerms;
      AppCompatCheckBox chbTerms = rootView.findViewById(id);
      if (chbTerms == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      AppCompatEditText edtConfirmPassword = rootView.findViewById(id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtEmailAddress;
      AppCompatEditText edtEmailAddress = rootView.findViewById(id);
      if (edtEmailAddress == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      AppCompatEditText edtFirstName = rootView.findViewById(id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      AppCompatEditText edtLastName = rootView.findViewById(id);
      if (edtLastName == null) {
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

      id = R.id.llEmailAddress;
      LinearLayoutCompat llEmailAddress = rootView.findViewById(id);
      if (llEmailAddress == null) {
        break missingId;
      }

      id = R.id.llFirstName;
      LinearLayoutCompat llFirstName = rootView.findViewById(id);
      if (llFirstName == null) {
        break missingId;
      }

      id = R.id.llHeader;
      // Only the container is checked for null; LlHeaderBinding.bind then reaches the header's own
      // children from this view.
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      id = R.id.llLastName;
      LinearLayoutCompat llLastName = rootView.findViewById(id);
      if (llLastName == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayoutCompat llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.llPasswordInfo;
      // As with the header, the container must be found before LayoutPasswordInfoBinding.bind is
      // given it.
      View llPasswordInfoView = rootView.findViewById(id);
      if (llPasswordInfoView == null) {
        break missingId;
      }
      LayoutPasswordInfoBinding llPasswordInfo = LayoutPasswordInfoBinding.bind(llPasswordInfoView);

      id = R.id.mainContainer;
      // The lookups from here on run only after both nested bindings were built.
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.tvEmailAddress;
      AppCompatTextView tvEmailAddress = rootView.findViewById(id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvRequiredField;
      AppCompatTextView tvRequiredField = rootView.findViewById(id);
      if (tvRequiredField == null) {
        break missingId;
      }

      id = R.id.tvTitleConfirmPassword;
      AppCompatTextView tvTitleConfirmPassword = rootView.findViewById(id);
      if (tvTitleConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tvTitleFirstName;
      AppCompatTextView tvTitleFirstName = rootView.findViewById(id);
      if (tvTitleFirstName == null) {
        break missingId;
      }

      id = R.id.tvTitleLastName;
      AppCompatTextView tvTitleLastName = rootView.findViewById(id);
      if (tvTitleLastName == null) {
        break missingId;
      }

      id = R.id.tvTitlePassword;
      AppCompatTextView tvTitlePassword = rootView.findViewById(id);
      if (tvTitlePassword == null) {
        break missingId;
      }

      // rootView is cast twice, for rootView and for mainLayout; if the root is not a
      // ConstraintLayout the cast throws ClassCastException and no binding is returned.
      return new SignUpFragmentBinding((ConstraintLayout) rootView, btnRegister, chbLearnMore,
          chbNews, chbTerms, edtConfirmPassword, edtEmailAddress, edtFirstName, edtLastName,
          edtPassword, imgPasswordInfo, llConfirmPassword, llEmailAddress, llFirstName, llHeader,
          llLastName, llPassword, llPasswordInfo, mainContainer, (ConstraintLayout) rootView,
          tvEmailAddress, tvErrorMessage, tvRequiredField, tvTitleConfirmPassword,
          tvTitleFirstName, tvTitleLastName, tvTitlePassword);
    }
    // For example, a form without tvRequiredField leaves id at that resource, and the message ends
    // in id/tvRequiredField.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a binding with null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
