/*
 * Gives typed access to the register button, header and five title text views of the
 * fragment_register layout. inflate creates the layout, attaches it if asked, and calls bind. bind
 * finds each required view by id in a fixed order, stops at the first missing one, and passes the
 * rest to the constructor. Here the root is kept as a plain View, so neither bind nor getRoot
 * depends on the root's layout class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

import com.alratia.xpresso.databinding.LlHeaderBinding;

public final class FragmentRegisterBinding {
  public final View rootView;

  public final MaterialButton action;

  public final LlHeaderBinding content;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView labelFive;

  public FragmentRegisterBinding(View rootView, MaterialButton action,
      LlHeaderBinding content, AppCompatTextView labelOne,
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

  // The views under the ids of fragment_register.xml, as the screen's code names them.
  public MaterialButton getBtnRegister() {
    return action;
  }

  public LlHeaderBinding getLlHeader() {
    return content;
  }

  /**
   * labelOne to labelFive follow the order of bind's lookups: the email address text, then the
   * confirm password, first name, last name and password titles.
   */
  public AppCompatTextView getTvEmailAddress() {
    return labelOne;
  }

  public AppCompatTextView getTvTitleConfirmPassword() {
    return labelTwo;
  }

  public AppCompatTextView getTvTitleFirstName() {
    return labelThree;
  }

  public AppCompatTextView getTvTitleLastName() {
    return labelFour;
  }

  public AppCompatTextView getTvTitlePassword() {
    return labelFive;
  }

  public View getRoot() {
    return rootView;
  }

  public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root; with
    // true, inflate would return the parent and bind would search from there.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw a NullPointerException; with
      // false a null parent is accepted.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static FragmentRegisterBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block leaves on the first missing view with id still set to that view's id, so
    // with btnRegister and tvTitlePassword both missing, only btnRegister is reported.
    missingId: {
      id = R.id.btnRegister;
      MaterialButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      // The header's nested views are bound here before the title lookups; an exception from this
      // call is not caught.
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      id = R.id.tvEmailAddress;
      AppCompatTextView tvEmailAddress = rootView.findViewById(id);
      if (tvEmailAddress == null) {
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

      // The root is passed on uncast, so any view type is accepted as long as all six ids are
      // found under it.
      return new FragmentRegisterBinding(rootView, btnRegister, llHeader, tvEmailAddress,
          tvTitleConfirmPassword, tvTitleFirstName, tvTitleLastName, tvTitlePassword);
    }
    // getResourceName turns the id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
