/*
 * Binds the views of the fragment_about_you layout: an age field, education and gender text views,
 * their titles, an error text and two nested header bindings. bind looks up each id under the
 * given root, stops at the first missing one, and passes the results to the constructor in a fixed
 * positional order. The getters then expose those fields, some under two or three names. Most
 * constructor arguments are AppCompatTextView, so swapping two of them at the call site still
 * compiles but mislabels views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.databinding.LlHeaderBinding;
import com.alratia.xpresso.databinding.LlHeaderAudioBinding;

import com.alratia.xpresso.global.R;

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

  // The views under the ids of fragment_about_you.xml, as the screen's code names them.
  public AppCompatEditText getEdtAge() {
    return input;
  }

  /**
   * Education and gender are typed as AppCompatTextView, not AppCompatEditText like the age view,
   * even though their ids start with edt.
   */
  public AppCompatTextView getEdtEducation() {
    return titleText;
  }

  public AppCompatTextView getEdtGender() {
    return subtitleText;
  }

  public LlHeaderBinding getLlHeader() {
    return header;
  }

  public LlHeaderAudioBinding getLlHeaderAudio() {
    return footer;
  }

  /**
   * The title getters start at labelTwo because bind fills labelOne with tvError; labelTwo to
   * labelFour hold the age, education and gender titles in that order.
   */
  public AppCompatTextView getTvTitleAge() {
    return labelTwo;
  }

  public AppCompatTextView getTvTitleEducation() {
    return labelThree;
  }

  public AppCompatTextView getTvTitleGender() {
    return labelFour;
  }

  // The same views under the names the about-you answer handler uses.
  public AppCompatTextView getTvGender() {
    return subtitleText;
  }

  /**
   * getTvAge and getEtInput both return the age edit text that getEdtAge also returns, so all
   * three names refer to one view.
   */
  public AppCompatEditText getTvAge() {
    return input;
  }

  public AppCompatEditText getEtInput() {
    return input;
  }

  public AppCompatTextView getTvError() {
    return labelOne;
  }

  public ConstraintLayout getRoot() {
    return layout;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static FormBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still set to that view's id; for example, if
    // llHeaderAudio is missing, tvError and the titles are never looked up and the message names
    // llHeaderAudio.
    missingId: {
      id = R.id.edtAge;
      AppCompatEditText edtAge = rootView.findViewById(id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edtEducation;
      AppCompatTextView edtEducation = rootView.findViewById(id);
      if (edtEducation == null) {
        break missingId;
      }

      id = R.id.edtGender;
      AppCompatTextView edtGender = rootView.findViewById(id);
      if (edtGender == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      // The header's nested views are bound before the audio header is looked up; an exception
      // from this call passes out of bind unchanged.
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      id = R.id.llHeaderAudio;
      View llHeaderAudioView = rootView.findViewById(id);
      if (llHeaderAudioView == null) {
        break missingId;
      }
      LlHeaderAudioBinding llHeaderAudio = LlHeaderAudioBinding.bind(llHeaderAudioView);

      id = R.id.tvError;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitleAge;
      AppCompatTextView tvTitleAge = rootView.findViewById(id);
      if (tvTitleAge == null) {
        break missingId;
      }

      id = R.id.tvTitleEducation;
      AppCompatTextView tvTitleEducation = rootView.findViewById(id);
      if (tvTitleEducation == null) {
        break missingId;
      }

      id = R.id.tvTitleGender;
      AppCompatTextView tvTitleGender = rootView.findViewById(id);
      if (tvTitleGender == null) {
        break missingId;
      }

      // The root is cast only after every id was found, so a root that is not a ConstraintLayout
      // throws ClassCastException, not the missing-view error.
      return new FormBinding((ConstraintLayout) rootView, edtAge, edtEducation, edtGender,
          llHeader, llHeaderAudio, tvError, tvTitleAge, tvTitleEducation, tvTitleGender);
    }
    // getResourceName turns the int id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
