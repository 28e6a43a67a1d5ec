/*
 * A text view that applies a line height from XML when the theme flag
 * textAppearanceLineHeightEnabled resolves true or is absent. The constructor reads it first from
 * the view's own MaterialTextView attributes and, only if none gives a value, from the text
 * appearance those attributes reference. setTextAppearance repeats the appearance lookup when the
 * appearance changes later. readLineHeight is the shared reader: it tries the given indices in
 * order and resolves theme references.
 */
package app.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.global.R;

import com.google.android.material.resources.MaterialAttributes;
import app.theme.ThemeOverlays;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The context is wrapped before the super call, so getContext() below returns the wrapped
        // context and every lookup uses it.
        super(ThemeOverlays.wrapContext(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        Context themedContext = this.getContext();
        if (MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray styledAttributes = theme.obtainStyledAttributes(attributeSet, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
            // Indices 1 and 2 are tried in that order; the first to give a non-negative size wins.
            int lineHeight = readLineHeight(themedContext, styledAttributes, 1, 2);
            styledAttributes.recycle();
            if (lineHeight == -1) {
                // No line height on the view itself: fall back to its text appearance.
                styledAttributes = theme.obtainStyledAttributes(attributeSet, com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
                // Index 0 is read as a resource id, with -1 meaning none is set.
                int resourceId = styledAttributes.getResourceId(0, -1);
                styledAttributes.recycle();
                if (resourceId != -1) {
                    TypedArray appearanceAttributes = theme.obtainStyledAttributes(resourceId, com.google.android.material.R.styleable.MaterialTextAppearance);
                    int appearanceLineHeight = readLineHeight(this.getContext(), appearanceAttributes, 1, 2);
                    appearanceAttributes.recycle();
                    // A negative result means nothing was found, so the current line height stays.
                    if (appearanceLineHeight >= 0) {
                        this.setLineHeight(appearanceLineHeight);
                    }
                }
            }
        }
    }

    public static int readLineHeight(Context context, TypedArray array, int... indices) {
        int result = -1;
        // Stops at the first non-negative result; with no indices, or none resolving, it returns
        // -1.
        for(int index = 0; index < indices.length && result < 0; ++index) {
            TypedValue value = new TypedValue();
            // Type 2 is a theme attribute reference, resolved against the context's theme.
            if(array.getValue(indices[index], value) && value.type == 2) {
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                // Falls back to -1 when the referenced attribute is undefined; a 16dp value on a
                // density-2 screen gives 32 pixels.
                result = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            }
            else {
                result = array.getDimensionPixelSize(indices[index], -1);
            }
        }
        return result;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The flag is resolved against the passed context, not the view's own.
        if(MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray appearance = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
            int lineHeight = readLineHeight(this.getContext(), appearance, 1, 2);
            appearance.recycle();
            if(lineHeight >= 0) {
                this.setLineHeight(lineHeight);
            }
        }
    }
}
