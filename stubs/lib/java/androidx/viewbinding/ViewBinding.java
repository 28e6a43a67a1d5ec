package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX's viewbinding library (not served by the registry this build reaches):
 * the bindings generated for a layout, here the PDF viewer library's.
 */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
