package app.helpers;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.biometric.R;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * One listener class serves several targets, chosen by type. Type 0 needs a SearchView target, and
 * any other type takes the default branch.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int type;
    public final Object target;

    public LayoutChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                SearchView searchView = (SearchView) obj;
                View view = searchView.findViewById(R.id.search_edit_frame);
                // Layouts of 1 pixel or less are skipped, so the drop-down keeps its previous
                // offset and width.
                if (view.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int widthOfMenuIcon = searchView.findViewById(R.id.search_plate).getPaddingLeft();
                    Rect popUpBackgroundPadding = new Rect();
                    boolean isLayoutRtl = androidx.appcompat.widget.ViewUtils.isLayoutRtl(searchView);
                    int widthOfTextBox = 0;
                    // When the search view is iconified by default, the start icon width plus its text padding widens the
                    // drop-down and shifts it left.
                    if (searchView.isIconfiedByDefault()) {
                        int widthOfStartIcon = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                        widthOfTextBox = widthOfStartIcon;
                    }
                    AutoCompleteTextView mSearchSrcTextView = searchView.findViewById(R.id.search_src_text);
                    mSearchSrcTextView.getDropDownBackground().getPadding(popUpBackgroundPadding);
                    // The offset and width line the drop-down up with the anchor view despite the
                    // background padding. In LTR with icon padding 16, background padding 8 on
                    // each side and not iconified by default, the offset is 16 - 8 = 8 and the width is W + 8 + 8 -
                    // 16 = W. In RTL the offset is just -8.
                    int horizontalOffset = isLayoutRtl ? -popUpBackgroundPadding.left : widthOfMenuIcon - (popUpBackgroundPadding.left + widthOfTextBox);
                    mSearchSrcTextView.setDropDownHorizontalOffset(horizontalOffset);
                    mSearchSrcTextView.setDropDownWidth((((view.getWidth() + popUpBackgroundPadding.left) + popUpBackgroundPadding.right) + widthOfTextBox) - widthOfMenuIcon);
                    break;
                }
                break;
            default:
                ((BottomAppBar.Behavior) obj).getClass();
                throw null;
        }
    }
}
