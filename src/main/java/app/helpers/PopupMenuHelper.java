/*
 * Describes a popup list that shows an adapter's items with a prompt, background, offsets,
 * animation style and size, and that reports whether it is showing and which position is selected.
 */
package app.helpers;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupMenuHelper {
    void dismiss();

    CharSequence getPromptText();

    int getSelectedPosition();

    boolean isShowing();
    void setAdapter(ListAdapter adapter);

    void setPromptText(CharSequence charSequence);

    void setBackground(Drawable drawable);

    Drawable getBackground();

    void setHorizontalOffset(int i);

    void setVerticalOffset(int i);

    void setAnimationStyle(int i);

    int getWidth();

    void setSize(int i, int i2);
}
