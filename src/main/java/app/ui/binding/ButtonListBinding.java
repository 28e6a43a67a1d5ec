package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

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

}
