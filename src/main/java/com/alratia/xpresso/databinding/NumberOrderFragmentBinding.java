/*
 * Holds the views of the first number order test in final fields set once by the constructor. It
 * has no bind method, so its creator must look up every image view and both header bindings and
 * pass them in. The header and audio panel are kept as whole nested bindings, and two getters
 * return them under other names, handing back the stored objects.
 */
package com.alratia.xpresso.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views of the first number order test (number_order_fragment.xml): the pieces (A), the 4x4 board (B),
 * the header panels, the root (parentLayout) and the board column (mainLayout).
 */
public final class NumberOrderFragmentBinding {
  /**
   * Set from its own constructor argument and returned by getRoot.
   */
  public final RelativeLayout root;

  /**
   * Piece fields are declared in string sort order, so A10 and A11 come before A2; ten piece views
   * are held.
   */
  public final AppCompatImageView imgNumberA1;

  public final AppCompatImageView imgNumberA10;

  public final AppCompatImageView imgNumberA11;

  public final AppCompatImageView imgNumberA2;

  public final AppCompatImageView imgNumberA3;

  public final AppCompatImageView imgNumberA4;

  public final AppCompatImageView imgNumberA5;

  public final AppCompatImageView imgNumberA6;

  public final AppCompatImageView imgNumberA7;

  public final AppCompatImageView imgNumberA9;

  /**
   * Board fields follow the same string sort order, with B10 to B16 placed between B1 and B2.
   */
  public final AppCompatImageView imgNumberB1;

  public final AppCompatImageView imgNumberB10;

  public final AppCompatImageView imgNumberB11;

  public final AppCompatImageView imgNumberB12;

  public final AppCompatImageView imgNumberB13;

  public final AppCompatImageView imgNumberB14;

  public final AppCompatImageView imgNumberB15;

  public final AppCompatImageView imgNumberB16;

  public final AppCompatImageView imgNumberB2;

  public final AppCompatImageView imgNumberB3;

  public final AppCompatImageView imgNumberB4;

  public final AppCompatImageView imgNumberB5;

  public final AppCompatImageView imgNumberB6;

  public final AppCompatImageView imgNumberB7;

  public final AppCompatImageView imgNumberB8;

  public final LlHeaderBinding llHeader;

  public final LlHeaderAudioBinding llHeaderAudio;

  public final RelativeLayout parentLayout;

  public final LinearLayout mainLayout;

  /**
   * Performs no lookup or check; root and parentLayout are separate arguments, so whether they are
   * the same view is up to the caller.
   */
  public NumberOrderFragmentBinding(RelativeLayout root, AppCompatImageView imgNumberA1,
      AppCompatImageView imgNumberA10, AppCompatImageView imgNumberA11,
      AppCompatImageView imgNumberA2, AppCompatImageView imgNumberA3,
      AppCompatImageView imgNumberA4, AppCompatImageView imgNumberA5,
      AppCompatImageView imgNumberA6, AppCompatImageView imgNumberA7,
      AppCompatImageView imgNumberA9, AppCompatImageView imgNumberB1,
      AppCompatImageView imgNumberB10, AppCompatImageView imgNumberB11,
      AppCompatImageView imgNumberB12, AppCompatImageView imgNumberB13,
      AppCompatImageView imgNumberB14, AppCompatImageView imgNumberB15,
      AppCompatImageView imgNumberB16, AppCompatImageView imgNumberB2,
      AppCompatImageView imgNumberB3, AppCompatImageView imgNumberB4,
      AppCompatImageView imgNumberB5, AppCompatImageView imgNumberB6,
      AppCompatImageView imgNumberB7, AppCompatImageView imgNumberB8, LlHeaderBinding llHeader,
      LlHeaderAudioBinding llHeaderAudio, RelativeLayout parentLayout, LinearLayout mainLayout) {
    this.root = root;
    this.imgNumberA1 = imgNumberA1;
    this.imgNumberA10 = imgNumberA10;
    this.imgNumberA11 = imgNumberA11;
    this.imgNumberA2 = imgNumberA2;
    this.imgNumberA3 = imgNumberA3;
    this.imgNumberA4 = imgNumberA4;
    this.imgNumberA5 = imgNumberA5;
    this.imgNumberA6 = imgNumberA6;
    this.imgNumberA7 = imgNumberA7;
    this.imgNumberA9 = imgNumberA9;
    this.imgNumberB1 = imgNumberB1;
    this.imgNumberB10 = imgNumberB10;
    this.imgNumberB11 = imgNumberB11;
    this.imgNumberB12 = imgNumberB12;
    this.imgNumberB13 = imgNumberB13;
    this.imgNumberB14 = imgNumberB14;
    this.imgNumberB15 = imgNumberB15;
    this.imgNumberB16 = imgNumberB16;
    this.imgNumberB2 = imgNumberB2;
    this.imgNumberB3 = imgNumberB3;
    this.imgNumberB4 = imgNumberB4;
    this.imgNumberB5 = imgNumberB5;
    this.imgNumberB6 = imgNumberB6;
    this.imgNumberB7 = imgNumberB7;
    this.imgNumberB8 = imgNumberB8;
    // The headers are kept as whole bindings, so their views are reached as llHeader.tvHeaderTitle
    // and the like, not as fields of this class.
    this.llHeader = llHeader;
    this.llHeaderAudio = llHeaderAudio;
    this.parentLayout = parentLayout;
    this.mainLayout = mainLayout;
  }

  /**
   * Returns root, not parentLayout.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /** The audio header (llHeaderAudio) under the name the number order handlers use. */
  public LlHeaderAudioBinding getTabletPrompt() {
    return llHeaderAudio;
  }

  /** The header (llHeader) under the name the number order handlers use. */
  public LlHeaderBinding getPhonePrompt() {
    return llHeader;
  }
}
