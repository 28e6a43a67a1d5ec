/*
 * Binds the third number order test's layout: seven piece images (A1 to A7), sixteen board images
 * (B1 to B16), a header, a main LinearLayout and the root. inflate creates the layout, and bind
 * finds each view by id in a fixed order, stopping at the first absent one with an exception that
 * names it. Afterwards getHeaderBinding hands back the header binding built during bind, while
 * getAudioHeaderBinding looks up an optional audio header on demand and returns null instead of
 * failing. When built through bind, rootView and rootLayout are the same RelativeLayout.
 */
package com.alratia.xpresso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.alratia.xpresso.global.R;

/**
 * Views of the third number order test (fragment_number_order_three.xml): the pieces (A) and the 4x4 board (B).
 */
public final class FragmentNumberOrderThreeBinding {
  public final RelativeLayout rootView;

  /**
   * The seven A images are the pieces; each is required, so bind fails if any of the seven ids is
   * absent.
   */
  public final AppCompatImageView imgNumberA1;

  public final AppCompatImageView imgNumberA2;

  public final AppCompatImageView imgNumberA3;

  public final AppCompatImageView imgNumberA4;

  public final AppCompatImageView imgNumberA5;

  public final AppCompatImageView imgNumberA6;

  public final AppCompatImageView imgNumberA7;

  /**
   * B1 to B16 are the sixteen board images; like the pieces, each must be present for bind to
   * succeed.
   */
  public final AppCompatImageView imgNumberB1;

  public final AppCompatImageView imgNumberB2;

  public final AppCompatImageView imgNumberB3;

  public final AppCompatImageView imgNumberB4;

  public final AppCompatImageView imgNumberB5;

  public final AppCompatImageView imgNumberB6;

  public final AppCompatImageView imgNumberB7;

  public final AppCompatImageView imgNumberB8;

  public final AppCompatImageView imgNumberB9;

  public final AppCompatImageView imgNumberB10;

  public final AppCompatImageView imgNumberB11;

  public final AppCompatImageView imgNumberB12;

  public final AppCompatImageView imgNumberB13;

  public final AppCompatImageView imgNumberB14;

  public final AppCompatImageView imgNumberB15;

  public final AppCompatImageView imgNumberB16;

  /**
   * Header binding created in bind from the llHeader view; getHeaderBinding returns this same
   * instance.
   */
  public final LlHeaderBinding llHeader;

  public final LinearLayout mainLayout;

  /**
   * bind passes the root view for both rootView and rootLayout, so this field has no lookup of its
   * own and on that path is never null.
   */
  public final RelativeLayout rootLayout;

  /**
   * Stores each argument as given and checks nothing, so a caller building the binding directly
   * must supply every view itself.
   */
  public FragmentNumberOrderThreeBinding(RelativeLayout rootView, AppCompatImageView imgNumberA1,
      AppCompatImageView imgNumberA2, AppCompatImageView imgNumberA3,
      AppCompatImageView imgNumberA4, AppCompatImageView imgNumberA5,
      AppCompatImageView imgNumberA6, AppCompatImageView imgNumberA7,
      AppCompatImageView imgNumberB1, AppCompatImageView imgNumberB2,
      AppCompatImageView imgNumberB3, AppCompatImageView imgNumberB4,
      AppCompatImageView imgNumberB5, AppCompatImageView imgNumberB6,
      AppCompatImageView imgNumberB7, AppCompatImageView imgNumberB8,
      AppCompatImageView imgNumberB9, AppCompatImageView imgNumberB10,
      AppCompatImageView imgNumberB11, AppCompatImageView imgNumberB12,
      AppCompatImageView imgNumberB13, AppCompatImageView imgNumberB14,
      AppCompatImageView imgNumberB15, AppCompatImageView imgNumberB16, LlHeaderBinding llHeader,
      LinearLayout mainLayout, RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.imgNumberA1 = imgNumberA1;
    this.imgNumberA2 = imgNumberA2;
    this.imgNumberA3 = imgNumberA3;
    this.imgNumberA4 = imgNumberA4;
    this.imgNumberA5 = imgNumberA5;
    this.imgNumberA6 = imgNumberA6;
    this.imgNumberA7 = imgNumberA7;
    this.imgNumberB1 = imgNumberB1;
    this.imgNumberB2 = imgNumberB2;
    this.imgNumberB3 = imgNumberB3;
    this.imgNumberB4 = imgNumberB4;
    this.imgNumberB5 = imgNumberB5;
    this.imgNumberB6 = imgNumberB6;
    this.imgNumberB7 = imgNumberB7;
    this.imgNumberB8 = imgNumberB8;
    this.imgNumberB9 = imgNumberB9;
    this.imgNumberB10 = imgNumberB10;
    this.imgNumberB11 = imgNumberB11;
    this.imgNumberB12 = imgNumberB12;
    this.imgNumberB13 = imgNumberB13;
    this.imgNumberB14 = imgNumberB14;
    this.imgNumberB15 = imgNumberB15;
    this.imgNumberB16 = imgNumberB16;
    this.llHeader = llHeader;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentNumberOrderThreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so bind receives the layout's own root; passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_number_order_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static FragmentNumberOrderThreeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order: A1 to A7, then B1 to B16, then the header and mainLayout.
      // If both A3 and B2 were absent, the exception names A3, because the block is left at the
      // first failure.
      id = R.id.imgNumberA1;
      AppCompatImageView imgNumberA1 = rootView.findViewById(id);
      if (imgNumberA1 == null) {
        break missingId;
      }

      id = R.id.imgNumberA2;
      AppCompatImageView imgNumberA2 = rootView.findViewById(id);
      if (imgNumberA2 == null) {
        break missingId;
      }

      id = R.id.imgNumberA3;
      AppCompatImageView imgNumberA3 = rootView.findViewById(id);
      if (imgNumberA3 == null) {
        break missingId;
      }

      id = R.id.imgNumberA4;
      AppCompatImageView imgNumberA4 = rootView.findViewById(id);
      if (imgNumberA4 == null) {
        break missingId;
      }

      id = R.id.imgNumberA5;
      AppCompatImageView imgNumberA5 = rootView.findViewById(id);
      if (imgNumberA5 == null) {
        break missingId;
      }

      id = R.id.imgNumberA6;
      AppCompatImageView imgNumberA6 = rootView.findViewById(id);
      if (imgNumberA6 == null) {
        break missingId;
      }

      id = R.id.imgNumberA7;
      AppCompatImageView imgNumberA7 = rootView.findViewById(id);
      if (imgNumberA7 == null) {
        break missingId;
      }

      id = R.id.imgNumberB1;
      AppCompatImageView imgNumberB1 = rootView.findViewById(id);
      if (imgNumberB1 == null) {
        break missingId;
      }

      id = R.id.imgNumberB2;
      AppCompatImageView imgNumberB2 = rootView.findViewById(id);
      if (imgNumberB2 == null) {
        break missingId;
      }

      id = R.id.imgNumberB3;
      AppCompatImageView imgNumberB3 = rootView.findViewById(id);
      if (imgNumberB3 == null) {
        break missingId;
      }

      id = R.id.imgNumberB4;
      AppCompatImageView imgNumberB4 = rootView.findViewById(id);
      if (imgNumberB4 == null) {
        break missingId;
      }

      id = R.id.imgNumberB5;
      AppCompatImageView imgNumberB5 = rootView.findViewById(id);
      if (imgNumberB5 == null) {
        break missingId;
      }

      id = R.id.imgNumberB6;
      AppCompatImageView imgNumberB6 = rootView.findViewById(id);
      if (imgNumberB6 == null) {
        break missingId;
      }

      id = R.id.imgNumberB7;
      AppCompatImageView imgNumberB7 = rootView.findViewById(id);
      if (imgNumberB7 == null) {
        break missingId;
      }

      id = R.id.imgNumberB8;
      AppCompatImageView imgNumberB8 = rootView.findViewById(id);
      if (imgNumberB8 == null) {
        break missingId;
      }

      id = R.id.imgNumberB9;
      AppCompatImageView imgNumberB9 = rootView.findViewById(id);
      if (imgNumberB9 == null) {
        break missingId;
      }

      id = R.id.imgNumberB10;
      AppCompatImageView imgNumberB10 = rootView.findViewById(id);
      if (imgNumberB10 == null) {
        break missingId;
      }

      id = R.id.imgNumberB11;
      AppCompatImageView imgNumberB11 = rootView.findViewById(id);
      if (imgNumberB11 == null) {
        break missingId;
      }

      id = R.id.imgNumberB12;
      AppCompatImageView imgNumberB12 = rootView.findViewById(id);
      if (imgNumberB12 == null) {
        break missingId;
      }

      id = R.id.imgNumberB13;
      AppCompatImageView imgNumberB13 = rootView.findViewById(id);
      if (imgNumberB13 == null) {
        break missingId;
      }

      id = R.id.imgNumberB14;
      AppCompatImageView imgNumberB14 = rootView.findViewById(id);
      if (imgNumberB14 == null) {
        break missingId;
      }

      id = R.id.imgNumberB15;
      AppCompatImageView imgNumberB15 = rootView.findViewById(id);
      if (imgNumberB15 == null) {
        break missingId;
      }

      id = R.id.imgNumberB16;
      AppCompatImageView imgNumberB16 = rootView.findViewById(id);
      if (imgNumberB16 == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      // The header view is wrapped only after it is found, so a null header never reaches
      // LlHeaderBinding.bind.
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      // mainLayout is the last lookup; the root needs none because it is the view passed in.
      id = R.id.mainLayout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // rootView is passed twice, cast to RelativeLayout both for rootView and for rootLayout; a
      // root of any other type throws ClassCastException here, after all lookups have succeeded.
      return new FragmentNumberOrderThreeBinding((RelativeLayout) rootView, imgNumberA1,
          imgNumberA2, imgNumberA3, imgNumberA4, imgNumberA5, imgNumberA6, imgNumberA7,
          imgNumberB1, imgNumberB2, imgNumberB3, imgNumberB4, imgNumberB5, imgNumberB6,
          imgNumberB7, imgNumberB8, imgNumberB9, imgNumberB10, imgNumberB11, imgNumberB12,
          imgNumberB13, imgNumberB14, imgNumberB15, imgNumberB16, llHeader, mainLayout,
          (RelativeLayout) rootView);
    }
    // id still holds the id that failed, so the message names that view and not the last one in
    // the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The audio header (llHeaderAudio) of the layout, or null when it has none. */
  public LlHeaderAudioBinding getAudioHeaderBinding() {
    // Searches the tree and calls LlHeaderAudioBinding.bind on every call, so callers that keep
    // the result avoid repeat lookups; unlike bind, an absent view is not an error here.
    View header = rootView.findViewById(R.id.llHeaderAudio);
    return header != null ? LlHeaderAudioBinding.bind(header) : null;
  }

  /** The header (llHeader) under the name the number order handlers use. */
  public LlHeaderBinding getHeaderBinding() {
    // Returns the field set at construction, so it is null only if a caller passed null to the
    // constructor.
    return llHeader;
  }
}
