/*
 * Binds the first result screen: bind takes an already inflated root, finds two MaterialButtons
 * and eighteen text views by id, and returns a binding that holds them, with the root cast to
 * ConstraintLayout. Nickname, date, time and total performance each have a title text and a value
 * text, and accuracy and speed each also have a score text; the rest are the top, instruction and
 * bottom message texts. Lookups run in a fixed order and stop at the first absent id, which is
 * reported by resource name in a NullPointerException.
 */
package com.alratia.xpresso.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the first result screen (fragment_test_result.xml).
 */
public final class FragmentTestResultBinding {
  public final ConstraintLayout rootView;

  /**
   * Both buttons are typed MaterialButton, so the views with these ids must be MaterialButtons, or
   * the assignment from findViewById throws ClassCastException.
   */
  public final MaterialButton btnClose;

  public final MaterialButton btnInstructionsNext;

  public final AppCompatTextView tvAccuracyScore;

  public final AppCompatTextView tvAccuracyTitle;

  public final AppCompatTextView tvAccuracyValue;

  public final AppCompatTextView tvBottomMsg;

  public final AppCompatTextView tvDate;

  public final AppCompatTextView tvDateTitle;

  public final AppCompatTextView tvInstructions;

  public final AppCompatTextView tvNickName;

  public final AppCompatTextView tvNickNameTitle;

  public final AppCompatTextView tvSpeedScore;

  public final AppCompatTextView tvSpeedTitle;

  public final AppCompatTextView tvSpeedValue;

  public final AppCompatTextView tvTime;

  public final AppCompatTextView tvTimeTitle;

  public final AppCompatTextView tvTopDesc;

  public final AppCompatTextView tvTopInfo;

  public final AppCompatTextView tvTotalPerformanceTitle;

  public final AppCompatTextView tvTotalPerformanceValue;

  /**
   * Stores the 21 arguments without checks; bind is the path that ensures none of them is null.
   */
  public FragmentTestResultBinding(ConstraintLayout rootView, MaterialButton btnClose,
      MaterialButton btnInstructionsNext, AppCompatTextView tvAccuracyScore,
      AppCompatTextView tvAccuracyTitle, AppCompatTextView tvAccuracyValue,
      AppCompatTextView tvBottomMsg, AppCompatTextView tvDate, AppCompatTextView tvDateTitle,
      AppCompatTextView tvInstructions, AppCompatTextView tvNickName,
      AppCompatTextView tvNickNameTitle, AppCompatTextView tvSpeedScore,
      AppCompatTextView tvSpeedTitle, AppCompatTextView tvSpeedValue, AppCompatTextView tvTime,
      AppCompatTextView tvTimeTitle, AppCompatTextView tvTopDesc, AppCompatTextView tvTopInfo,
      AppCompatTextView tvTotalPerformanceTitle, AppCompatTextView tvTotalPerformanceValue) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnInstructionsNext = btnInstructionsNext;
    this.tvAccuracyScore = tvAccuracyScore;
    this.tvAccuracyTitle = tvAccuracyTitle;
    this.tvAccuracyValue = tvAccuracyValue;
    this.tvBottomMsg = tvBottomMsg;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvInstructions = tvInstructions;
    this.tvNickName = tvNickName;
    this.tvNickNameTitle = tvNickNameTitle;
    this.tvSpeedScore = tvSpeedScore;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTopDesc = tvTopDesc;
    this.tvTopInfo = tvTopInfo;
    this.tvTotalPerformanceTitle = tvTotalPerformanceTitle;
    this.tvTotalPerformanceValue = tvTotalPerformanceValue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static FragmentTestResultBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the constructor's argument order, so when several views are absent the
      // earliest in this list is the one named. For example, with tvDate and tvTime both absent,
      // tvDate is reported.
      id = R.id.btnClose;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnInstructionsNext;
      MaterialButton btnInstructionsNext = rootView.findViewById(id);
      if (btnInstructionsNext == null) {
        break missingId;
      }

      id = R.id.tvAccuracyScore;
      AppCompatTextView tvAccuracyScore = rootView.findViewById(id);
      if (tvAccuracyScore == null) {
        break missingId;
      }

      id = R.id.tvAccuracyTitle;
      AppCompatTextView tvAccuracyTitle = rootView.findViewById(id);
      if (tvAccuracyTitle == null) {
        break missingId;
      }

      id = R.id.tvAccuracyValue;
      AppCompatTextView tvAccuracyValue = rootView.findViewById(id);
      if (tvAccuracyValue == null) {
        break missingId;
      }

      id = R.id.tvBottomMsg;
      AppCompatTextView tvBottomMsg = rootView.findViewById(id);
      if (tvBottomMsg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      AppCompatTextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      AppCompatTextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNickNameTitle;
      AppCompatTextView tvNickNameTitle = rootView.findViewById(id);
      if (tvNickNameTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeedScore;
      AppCompatTextView tvSpeedScore = rootView.findViewById(id);
      if (tvSpeedScore == null) {
        break missingId;
      }

      id = R.id.tvSpeedTitle;
      AppCompatTextView tvSpeedTitle = rootView.findViewById(id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeedValue;
      AppCompatTextView tvSpeedValue = rootView.findViewById(id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      AppCompatTextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTopDesc;
      AppCompatTextView tvTopDesc = rootView.findViewById(id);
      if (tvTopDesc == null) {
        break missingId;
      }

      id = R.id.tvTopInfo;
      AppCompatTextView tvTopInfo = rootView.findViewById(id);
      if (tvTopInfo == null) {
        break missingId;
      }

      // The performance title and value are looked up last; the constructor is reached only after
      // both are found.
      id = R.id.tvTotalPerformanceTitle;
      AppCompatTextView tvTotalPerformanceTitle = rootView.findViewById(id);
      if (tvTotalPerformanceTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPerformanceValue;
      AppCompatTextView tvTotalPerformanceValue = rootView.findViewById(id);
      if (tvTotalPerformanceValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after every lookup has passed.
      return new FragmentTestResultBinding((ConstraintLayout) rootView, btnClose,
          btnInstructionsNext, tvAccuracyScore, tvAccuracyTitle, tvAccuracyValue, tvBottomMsg,
          tvDate, tvDateTitle, tvInstructions, tvNickName, tvNickNameTitle, tvSpeedScore,
          tvSpeedTitle, tvSpeedValue, tvTime, tvTimeTitle, tvTopDesc, tvTopInfo,
          tvTotalPerformanceTitle, tvTotalPerformanceValue);
    }
    // Reached only by a break, so id is the id that failed; the method throws rather than return a
    // binding with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
