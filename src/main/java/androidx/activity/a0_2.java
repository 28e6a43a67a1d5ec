package androidx.activity;

import androidx.lifecycle.w_2;

/**
 * Exposes a z_2 in addition to whatever w_2 requires.
 */
public interface a0_2 extends w_2 {
    z_2 a();
}
