package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.xpresso.global.R;

/**
 * Holds a root, one button and a list.
 */
public final class ButtonListBinding {
  public final RelativeLayout rootView;

  public final AppCompatButton button;

  public final RecyclerView list;

  /**
   * References are stored unchanged; nothing is looked up here.
   */
  public ButtonListBinding(RelativeLayout rootView, AppCompatButton button,
      RecyclerView list) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
  }

  // The views under the ids of show_test_data_fragment.xml, as the screen's code names them.
  public AppCompatButton getBtnBack() {
    return button;
  }

  public RecyclerView getRvTestHistory() {
    return list;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_test_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static ButtonListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvTestHistory;
      RecyclerView rvTestHistory = rootView.findViewById(id);
      if (rvTestHistory == null) {
        break missingId;
      }

      return new ButtonListBinding((RelativeLayout) rootView, btnBack, rvTestHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
