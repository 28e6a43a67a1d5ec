/*
 * Holds typed references to the shape recall layout: fifteen A-group shapes, five B-group slots,
 * the standard and audio header bindings, a root, mainLayout and a topShape row. It has only a
 * constructor and getRoot, so callers must find every view themselves and pass each one in. The
 * constructor stores each argument as given and copies binding into header.
 */
package com.alratia.xpresso.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views of the shape recall test (shape_order_recall_fragment.xml): the 15 shapes to choose from (A), the
 * five slots (B), the header panels (binding and header both name llHeader) and the root (mainLayout).
 */
public final class ShapeOrderRecallFragmentBinding {
  /**
   * Returned by getRoot; nothing in this class sets it equal to mainLayout, which arrives as a
   * separate constructor argument.
   */
  public final RelativeLayout root;

  /**
   * The A fields run A1, then A10 to A15, then A2 to A9, and the constructor parameters follow the
   * same order, so A10 is the second argument, not the tenth.
   */
  public final AppCompatImageView appCompatImageViewShapeA1;

  public final AppCompatImageView appCompatImageViewShapeA10;

  public final AppCompatImageView appCompatImageViewShapeA11;

  public final AppCompatImageView appCompatImageViewShapeA12;

  public final AppCompatImageView appCompatImageViewShapeA13;

  public final AppCompatImageView appCompatImageViewShapeA14;

  public final AppCompatImageView appCompatImageViewShapeA15;

  public final AppCompatImageView appCompatImageViewShapeA2;

  public final AppCompatImageView appCompatImageViewShapeA3;

  public final AppCompatImageView appCompatImageViewShapeA4;

  public final AppCompatImageView appCompatImageViewShapeA5;

  public final AppCompatImageView appCompatImageViewShapeA6;

  public final AppCompatImageView appCompatImageViewShapeA7;

  public final AppCompatImageView appCompatImageViewShapeA8;

  public final AppCompatImageView appCompatImageViewShapeA9;

  /**
   * The B-group slots B1 to B5 come after all fifteen A fields, both here and in the constructor.
   */
  public final AppCompatImageView appCompatImageViewShapeB1;

  public final AppCompatImageView appCompatImageViewShapeB2;

  public final AppCompatImageView appCompatImageViewShapeB3;

  public final AppCompatImageView appCompatImageViewShapeB4;

  public final AppCompatImageView appCompatImageViewShapeB5;

  /**
   * Standard header panel binding, taken as given with no null check.
   */
  public final LlHeaderBinding binding;

  /**
   * Audio header binding, stored exactly as passed; the constructor does not reject null.
   */
  public final LlHeaderAudioBinding headerAudio;

  public final RelativeLayout mainLayout;

  public final LinearLayout topShape;

  /** Same view as binding. */
  public final LlHeaderBinding header;

  /**
   * Arguments are stored with no null or type checks, so a null passed for any view surfaces only
   * when that field is used.
   */
  public ShapeOrderRecallFragmentBinding(RelativeLayout root,
      AppCompatImageView appCompatImageViewShapeA1, AppCompatImageView appCompatImageViewShapeA10,
      AppCompatImageView appCompatImageViewShapeA11, AppCompatImageView appCompatImageViewShapeA12,
      AppCompatImageView appCompatImageViewShapeA13, AppCompatImageView appCompatImageViewShapeA14,
      AppCompatImageView appCompatImageViewShapeA15, AppCompatImageView appCompatImageViewShapeA2,
      AppCompatImageView appCompatImageViewShapeA3, AppCompatImageView appCompatImageViewShapeA4,
      AppCompatImageView appCompatImageViewShapeA5, AppCompatImageView appCompatImageViewShapeA6,
      AppCompatImageView appCompatImageViewShapeA7, AppCompatImageView appCompatImageViewShapeA8,
      AppCompatImageView appCompatImageViewShapeA9, AppCompatImageView appCompatImageViewShapeB1,
      AppCompatImageView appCompatImageViewShapeB2, AppCompatImageView appCompatImageViewShapeB3,
      AppCompatImageView appCompatImageViewShapeB4, AppCompatImageView appCompatImageViewShapeB5,
      LlHeaderBinding binding, LlHeaderAudioBinding headerAudio, RelativeLayout mainLayout,
      LinearLayout topShape) {
    this.root = root;
    this.appCompatImageViewShapeA1 = appCompatImageViewShapeA1;
    this.appCompatImageViewShapeA10 = appCompatImageViewShapeA10;
    this.appCompatImageViewShapeA11 = appCompatImageViewShapeA11;
    this.appCompatImageViewShapeA12 = appCompatImageViewShapeA12;
    this.appCompatImageViewShapeA13 = appCompatImageViewShapeA13;
    this.appCompatImageViewShapeA14 = appCompatImageViewShapeA14;
    this.appCompatImageViewShapeA15 = appCompatImageViewShapeA15;
    this.appCompatImageViewShapeA2 = appCompatImageViewShapeA2;
    this.appCompatImageViewShapeA3 = appCompatImageViewShapeA3;
    this.appCompatImageViewShapeA4 = appCompatImageViewShapeA4;
    this.appCompatImageViewShapeA5 = appCompatImageViewShapeA5;
    this.appCompatImageViewShapeA6 = appCompatImageViewShapeA6;
    this.appCompatImageViewShapeA7 = appCompatImageViewShapeA7;
    this.appCompatImageViewShapeA8 = appCompatImageViewShapeA8;
    this.appCompatImageViewShapeA9 = appCompatImageViewShapeA9;
    this.appCompatImageViewShapeB1 = appCompatImageViewShapeB1;
    this.appCompatImageViewShapeB2 = appCompatImageViewShapeB2;
    this.appCompatImageViewShapeB3 = appCompatImageViewShapeB3;
    this.appCompatImageViewShapeB4 = appCompatImageViewShapeB4;
    this.appCompatImageViewShapeB5 = appCompatImageViewShapeB5;
    this.binding = binding;
    this.headerAudio = headerAudio;
    this.mainLayout = mainLayout;
    this.topShape = topShape;
    // Copies the reference already stored in binding, so both names always reach one instance.
    this.header = binding;
  }

  /**
   * Returns root, not mainLayout.
   */
  public RelativeLayout getRoot() {
    return root;
  }
}
