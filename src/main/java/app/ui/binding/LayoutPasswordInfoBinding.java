/*
 * Binds the password-conditions panel: four condition rows, each with an image and a text, plus a
 * title. bind receives the panel's root view, as FragmentResetPasswordBinding.bind passes it, and
 * checks fourteen ids in a fixed order before building the binding. Here each view is found with
 * ViewBindings.findChildViewById and cast explicitly, unlike the plain findViewById calls of the
 * other bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.global.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPasswordInfoBinding {
  public final ConstraintLayout rootView;

  /**
   * The images and texts pair by number: imageN and conditionTextN come from imgConditionN and
   * tvConditionN, so row 2 is imageTwo with conditionTextTwo.
   */
  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageFour;

  public final ConstraintLayout layout;

  public final AppCompatTextView conditionTextOne;

  public final AppCompatTextView conditionTextTwo;

  public final AppCompatTextView conditionTextThree;

  public final AppCompatTextView conditionTextFour;

  public final AppCompatTextView passwordInfoTitle;

  public LayoutPasswordInfoBinding(ConstraintLayout rootView,
      AppCompatImageView imageOne, AppCompatImageView imageTwo,
      AppCompatImageView imageThree, AppCompatImageView imageFour,
      ConstraintLayout layout, AppCompatTextView conditionTextOne,
      AppCompatTextView conditionTextTwo, AppCompatTextView conditionTextThree,
      AppCompatTextView conditionTextFour,
      AppCompatTextView passwordInfoTitle) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.layout = layout;
    this.conditionTextOne = conditionTextOne;
    this.conditionTextTwo = conditionTextTwo;
    this.conditionTextThree = conditionTextThree;
    this.conditionTextFour = conditionTextFour;
    this.passwordInfoTitle = passwordInfoTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutPasswordInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches below the given root, and each result is cast explicitly, so a
      // view with the right id but another class throws ClassCastException instead of being
      // reported as missing.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgCondition1;
      AppCompatImageView imgCondition1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCondition1 == null) {
        break missingId;
      }

      id = R.id.imgCondition2;
      AppCompatImageView imgCondition2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCondition2 == null) {
        break missingId;
      }

      id = R.id.imgCondition3;
      AppCompatImageView imgCondition3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCondition3 == null) {
        break missingId;
      }

      id = R.id.imgCondition4;
      AppCompatImageView imgCondition4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCondition4 == null) {
        break missingId;
      }

      // The four row containers must exist, but they are not passed to the constructor, so the
      // binding keeps no reference to them.
      id = R.id.llCondition1;
      LinearLayoutCompat llCondition1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCondition1 == null) {
        break missingId;
      }

      id = R.id.llCondition2;
      LinearLayoutCompat llCondition2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCondition2 == null) {
        break missingId;
      }

      id = R.id.llCondition3;
      LinearLayoutCompat llCondition3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCondition3 == null) {
        break missingId;
      }

      id = R.id.llCondition4;
      LinearLayoutCompat llCondition4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCondition4 == null) {
        break missingId;
      }

      // The root is cast here, after the rows are checked and before the texts; a root that is not
      // a ConstraintLayout throws ClassCastException at this point, so a missing text view would
      // then go unreported.
      ConstraintLayout container1 = (ConstraintLayout) rootView;

      id = R.id.tvCondition1;
      AppCompatTextView tvCondition1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1 == null) {
        break missingId;
      }

      id = R.id.tvCondition2;
      AppCompatTextView tvCondition2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2 == null) {
        break missingId;
      }

      id = R.id.tvCondition3;
      AppCompatTextView tvCondition3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3 == null) {
        break missingId;
      }

      id = R.id.tvCondition4;
      AppCompatTextView tvCondition4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCondition4 == null) {
        break missingId;
      }

      // The title is checked last, so when it and a condition text are both missing, the condition
      // text's id is the one reported.
      id = R.id.tvPasswordInfoTitle;
      AppCompatTextView tvPasswordInfoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordInfoTitle == null) {
        break missingId;
      }

      // The cast root is both rootView and layout; the looked-up container is only checked.
      return new LayoutPasswordInfoBinding(container1, imgCondition1, imgCondition2,
          imgCondition3, imgCondition4, container1, tvCondition1, tvCondition2, tvCondition3,
          tvCondition4, tvPasswordInfoTitle);
    }
    // When this bind runs inside FragmentResetPasswordBinding.bind, this exception passes out
    // through that call and names the missing id of this panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
