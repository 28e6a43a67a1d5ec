package m2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Child lookup used by the hand-written view bindings (ViewBindings.findChildViewById): searches the
 * children of rootView, not rootView itself, and returns null when no child has the id.
 */
public final class e_2 {
  private e_2() {}

  public static View h(int id, View rootView) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The same lookup under the name the result and recall screens use. */
  public static View findChild(int id, View rootView) {
    return h(id, rootView);
  }
}
