package androidx.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Action that reports the wrapped activity as fully drawn; it always returns null.
 */
public final class e_2 implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity c;

    public e_2(FragmentActivity c) {
        this.c = c;
    }

    @Override
    public final Object invoke() {
        // Delegates to the platform call on the activity given at construction.
        this.c.reportFullyDrawn();
        return null;
    }
}
