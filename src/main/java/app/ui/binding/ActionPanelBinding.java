/*
 * Holds typed references to the views of the forgot_password_fragment layout so screen code can
 * use them without repeated id lookups. inflate builds the view tree and hands its root to bind,
 * which finds each required view by id in a fixed order, builds the nested header binding, and
 * calls the constructor. A missing view stops bind with a NullPointerException naming that id.
 * Several fields and getters return the same view under different names, so changing one
 * constructor argument changes every alias that shares it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

import com.alratia.xpresso.databinding.LlHeaderBinding;

public final class ActionPanelBinding {
  public final MaterialButton button;

  public final AppCompatEditText input;

  public final LinearLayoutCompat panel;

  public final LlHeaderBinding content;

  public final ConstraintLayout layout;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  /** The same views under the names the result observer uses. */
  public final LinearLayoutCompat inputContainer;

  public final MaterialButton submitButton;

  public final AppCompatTextView messageText;

  public ActionPanelBinding(MaterialButton button, AppCompatEditText input,
      LinearLayoutCompat panel, LlHeaderBinding content,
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
    this.inputContainer = panel;
    this.submitButton = button;
    this.messageText = labelThree;
  }

  // The views under the ids of forgot_password_fragment.xml, as the screen's code names them.
  public MaterialButton getBtnSend() {
    return button;
  }

  public AppCompatEditText getEdtForgotPasswordEmail() {
    return input;
  }

  public LlHeaderBinding getLlHeader() {
    return content;
  }

  public AppCompatTextView getTvEmailAddress() {
    return labelOne;
  }

  public AppCompatTextView getTvErrorMessage() {
    return labelTwo;
  }

  public ConstraintLayout getRoot() {
    return layout;
  }

  // The same views as ForgotPasswordClickListener names them.
  public AppCompatTextView getViewEmailDivider() {
    // Returns labelOne, the same text view as getTvEmailAddress, so styling it under this name
    // also changes it under the other.
    return labelOne;
  }

  public LinearLayoutCompat getLayoutEmail() {
    return panel;
  }

  public AppCompatEditText getEdtEmail() {
    return input;
  }

  public AppCompatTextView getTvEmailError() {
    return labelTwo;
  }

  public static ActionPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent rather than the new root, and bind must receive the layout's own root to find its
    // children and cast it.
    View root = inflater.inflate(R.layout.forgot_password_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or addView throws a
      // NullPointerException; with false a null parent is accepted and the root stays detached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static ActionPanelBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path while id still
    // holds the id tried last; lookups run in this order, so if tvEmailAddress and tvMessage are
    // both absent, only tvEmailAddress is reported.
    missingId: {
      id = R.id.btnSend;
      MaterialButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtForgotPasswordEmail;
      AppCompatEditText edtForgotPasswordEmail = rootView.findViewById(id);
      if (edtForgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.llEmailAddress;
      LinearLayoutCompat llEmailAddress = rootView.findViewById(id);
      if (llEmailAddress == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      // The header's own views are bound here before the remaining lookups; any exception from
      // this nested bind passes out of this method unchanged.
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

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

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every id was found.
      return new ActionPanelBinding(btnSend, edtForgotPasswordEmail, llEmailAddress, llHeader,
          (ConstraintLayout) rootView, tvEmailAddress, tvErrorMessage, tvMessage);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, so the
    // message ends with text such as id/btnSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
