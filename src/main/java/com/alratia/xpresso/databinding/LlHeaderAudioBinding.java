package com.alratia.xpresso.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.global.R;

/**
 * Views of the audio and question panel under the header (ll_header_audio.xml), included as llHeaderAudio.
 */
public final class LlHeaderAudioBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout clPlayAudio;

  public final ConstraintLayout clQuestionText;

  public final AppCompatTextView tvFooter;

  public final AppCompatTextView tvInfo;

  public final AppCompatTextView tvQuestionText;

  /** Same view as tvQuestionText. */
  public final AppCompatTextView questionText;

  public LlHeaderAudioBinding(LinearLayout rootView, ConstraintLayout clPlayAudio,
      ConstraintLayout clQuestionText, AppCompatTextView tvFooter, AppCompatTextView tvInfo,
      AppCompatTextView tvQuestionText) {
    this.rootView = rootView;
    this.clPlayAudio = clPlayAudio;
    this.clQuestionText = clQuestionText;
    this.tvFooter = tvFooter;
    this.tvInfo = tvInfo;
    this.tvQuestionText = tvQuestionText;
    // questionText is not looked up. It is set from tvQuestionText, so both fields always hold the
    // same view.
    this.questionText = tvQuestionText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static LlHeaderAudioBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in this order, so when several are missing only the first of them is
      // named.
      id = R.id.clPlayAudio;
      ConstraintLayout clPlayAudio = rootView.findViewById(id);
      if (clPlayAudio == null) {
        break missingId;
      }

      id = R.id.clQuestionText;
      ConstraintLayout clQuestionText = rootView.findViewById(id);
      if (clQuestionText == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      AppCompatTextView tvFooter = rootView.findViewById(id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvQuestionText;
      AppCompatTextView tvQuestionText = rootView.findViewById(id);
      if (tvQuestionText == null) {
        break missingId;
      }

      // The cast needs the root of ll_header_audio.xml to be a LinearLayout. Any other root throws
      // ClassCastException, even after every child was found.
      return new LlHeaderAudioBinding((LinearLayout) rootView, clPlayAudio, clQuestionText,
          tvFooter, tvInfo, tvQuestionText);
    }
    // id still holds the id that failed, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The question text under the names the number order handlers use. */
  public AppCompatTextView getAudioText() {
    return questionText;
  }

  /**
   * Returns the same view as getAudioText.
   */
  public AppCompatTextView getPromptText() {
    return questionText;
  }
}
