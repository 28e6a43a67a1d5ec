/*
 * Holds typed references to the shape order layout: eight A-group shapes, five B-group slots, a
 * hand image and its start marker, both header panels, a top bar, two containers and two text
 * views. inflate creates the view tree and hands it to bind, which looks up each required id in a
 * fixed order and throws on the first one absent, so the layout must contain both the standard and
 * the audio header. The constructor stores every view, receives the root a second time as
 * rootLayout, and then sets four alias fields, so several names reach the same objects.
 */
package com.alratia.xpresso.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alratia.xpresso.global.R;

/**
 * Views of the shape order test (shape_order_fragment.xml): the shapes to place (A), the slots (B) and the
 * hand that shows the first move. header and phoneHeader name llHeader, tabletHeader names llHeaderAudio.
 */
public final class ShapeOrderFragmentBinding {
  public final RelativeLayout rootView;

  /**
   * Looked up as a plain View, so any view class with this id is accepted.
   */
  public final View handStart;

  /**
   * The A-group shapes run from A1 to A8, and bind requires all eight.
   */
  public final AppCompatImageView imgShapeA1;

  public final AppCompatImageView imgShapeA2;

  public final AppCompatImageView imgShapeA3;

  public final AppCompatImageView imgShapeA4;

  public final AppCompatImageView imgShapeA5;

  public final AppCompatImageView imgShapeA6;

  public final AppCompatImageView imgShapeA7;

  public final AppCompatImageView imgShapeA8;

  /**
   * The B-group slots run from B1 to B5, and bind requires all five.
   */
  public final AppCompatImageView imgShapeB1;

  public final AppCompatImageView imgShapeB2;

  public final AppCompatImageView imgShapeB3;

  public final AppCompatImageView imgShapeB4;

  public final AppCompatImageView imgShapeB5;

  public final AppCompatImageView imgHandAnimation;

  public final LlHeaderBinding llHeader;

  /**
   * Unlike in the number order binding, the audio header here is a required field, bound once in
   * bind rather than searched for on demand.
   */
  public final LlHeaderAudioBinding llHeaderAudio;

  public final LinearLayoutCompat llTopBar;

  /**
   * bind makes no separate lookup for this view and passes the root in its place, so it is the
   * same RelativeLayout as rootView.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout slotContainer;

  public final LinearLayout topShape;

  public final AppCompatTextView tvShapeInfo;

  public final AppCompatTextView tvShapeRememberInfo;

  /** Same view as imgHandAnimation. */
  public final AppCompatImageView imgHand;

  /** Same view as llHeader. */
  public final LlHeaderBinding header;

  /** Same view as llHeader. */
  public final LlHeaderBinding phoneHeader;

  /** Same view as llHeaderAudio. */
  public final LlHeaderAudioBinding tabletHeader;

  /**
   * Fields are assigned in parameter order, and the alias fields at the end copy references taken
   * from the arguments, with no further lookup.
   */
  public ShapeOrderFragmentBinding(RelativeLayout rootView, View handStart,
      AppCompatImageView imgShapeA1, AppCompatImageView imgShapeA2, AppCompatImageView imgShapeA3,
      AppCompatImageView imgShapeA4, AppCompatImageView imgShapeA5, AppCompatImageView imgShapeA6,
      AppCompatImageView imgShapeA7, AppCompatImageView imgShapeA8, AppCompatImageView imgShapeB1,
      AppCompatImageView imgShapeB2, AppCompatImageView imgShapeB3, AppCompatImageView imgShapeB4,
      AppCompatImageView imgShapeB5, AppCompatImageView imgHandAnimation, LlHeaderBinding llHeader,
      LlHeaderAudioBinding llHeaderAudio, LinearLayoutCompat llTopBar, RelativeLayout rootLayout,
      LinearLayout slotContainer, LinearLayout topShape, AppCompatTextView tvShapeInfo,
      AppCompatTextView tvShapeRememberInfo) {
    this.rootView = rootView;
    this.handStart = handStart;
    this.imgShapeA1 = imgShapeA1;
    this.imgShapeA2 = imgShapeA2;
    this.imgShapeA3 = imgShapeA3;
    this.imgShapeA4 = imgShapeA4;
    this.imgShapeA5 = imgShapeA5;
    this.imgShapeA6 = imgShapeA6;
    this.imgShapeA7 = imgShapeA7;
    this.imgShapeA8 = imgShapeA8;
    this.imgShapeB1 = imgShapeB1;
    this.imgShapeB2 = imgShapeB2;
    this.imgShapeB3 = imgShapeB3;
    this.imgShapeB4 = imgShapeB4;
    this.imgShapeB5 = imgShapeB5;
    this.imgHandAnimation = imgHandAnimation;
    this.llHeader = llHeader;
    this.llHeaderAudio = llHeaderAudio;
    this.llTopBar = llTopBar;
    this.rootLayout = rootLayout;
    this.slotContainer = slotContainer;
    this.topShape = topShape;
    this.tvShapeInfo = tvShapeInfo;
    this.tvShapeRememberInfo = tvShapeRememberInfo;
    this.imgHand = imgHandAnimation;
    this.header = llHeader;
    this.phoneHeader = llHeader;
    this.tabletHeader = llHeaderAudio;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShapeOrderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root itself and
    // can be cast in bind.
    View root = inflater.inflate(R.layout.shape_order_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static ShapeOrderFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is named when several are missing: handStart is checked
    // first and tvShapeRememberInfo last.
    missingId: {
      id = R.id.handStart;
      // Because this lookup is typed as View, a class mismatch cannot throw at this assignment,
      // unlike the image lookups that follow.
      View handStart = rootView.findViewById(id);
      if (handStart == null) {
        break missingId;
      }

      id = R.id.imgShapeA1;
      AppCompatImageView imgShapeA1 = rootView.findViewById(id);
      if (imgShapeA1 == null) {
        break missingId;
      }

      id = R.id.imgShapeA2;
      AppCompatImageView imgShapeA2 = rootView.findViewById(id);
      if (imgShapeA2 == null) {
        break missingId;
      }

      id = R.id.imgShapeA3;
      AppCompatImageView imgShapeA3 = rootView.findViewById(id);
      if (imgShapeA3 == null) {
        break missingId;
      }

      id = R.id.imgShapeA4;
      AppCompatImageView imgShapeA4 = rootView.findViewById(id);
      if (imgShapeA4 == null) {
        break missingId;
      }

      id = R.id.imgShapeA5;
      AppCompatImageView imgShapeA5 = rootView.findViewById(id);
      if (imgShapeA5 == null) {
        break missingId;
      }

      id = R.id.imgShapeA6;
      AppCompatImageView imgShapeA6 = rootView.findViewById(id);
      if (imgShapeA6 == null) {
        break missingId;
      }

      id = R.id.imgShapeA7;
      AppCompatImageView imgShapeA7 = rootView.findViewById(id);
      if (imgShapeA7 == null) {
        break missingId;
      }

      id = R.id.imgShapeA8;
      AppCompatImageView imgShapeA8 = rootView.findViewById(id);
      if (imgShapeA8 == null) {
        break missingId;
      }

      id = R.id.imgShapeB1;
      AppCompatImageView imgShapeB1 = rootView.findViewById(id);
      if (imgShapeB1 == null) {
        break missingId;
      }

      id = R.id.imgShapeB2;
      AppCompatImageView imgShapeB2 = rootView.findViewById(id);
      if (imgShapeB2 == null) {
        break missingId;
      }

      id = R.id.imgShapeB3;
      AppCompatImageView imgShapeB3 = rootView.findViewById(id);
      if (imgShapeB3 == null) {
        break missingId;
      }

      id = R.id.imgShapeB4;
      AppCompatImageView imgShapeB4 = rootView.findViewById(id);
      if (imgShapeB4 == null) {
        break missingId;
      }

      id = R.id.imgShapeB5;
      AppCompatImageView imgShapeB5 = rootView.findViewById(id);
      if (imgShapeB5 == null) {
        break missingId;
      }

      id = R.id.imgHandAnimation;
      AppCompatImageView imgHandAnimation = rootView.findViewById(id);
      if (imgHandAnimation == null) {
        break missingId;
      }

      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      // LlHeaderBinding.bind runs on the found view straight away, before the remaining ids are
      // checked.
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      id = R.id.llHeaderAudio;
      View llHeaderAudioView = rootView.findViewById(id);
      if (llHeaderAudioView == null) {
        break missingId;
      }
      LlHeaderAudioBinding llHeaderAudio = LlHeaderAudioBinding.bind(llHeaderAudioView);

      id = R.id.llTopBar;
      LinearLayoutCompat llTopBar = rootView.findViewById(id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.slotContainer;
      LinearLayout slotContainer = rootView.findViewById(id);
      if (slotContainer == null) {
        break missingId;
      }

      id = R.id.topShape;
      LinearLayout topShape = rootView.findViewById(id);
      if (topShape == null) {
        break missingId;
      }

      id = R.id.tvShapeInfo;
      AppCompatTextView tvShapeInfo = rootView.findViewById(id);
      if (tvShapeInfo == null) {
        break missingId;
      }

      id = R.id.tvShapeRememberInfo;
      AppCompatTextView tvShapeRememberInfo = rootView.findViewById(id);
      if (tvShapeRememberInfo == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout, and the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ShapeOrderFragmentBinding((RelativeLayout) rootView, handStart, imgShapeA1,
          imgShapeA2, imgShapeA3, imgShapeA4, imgShapeA5, imgShapeA6, imgShapeA7, imgShapeA8,
          imgShapeB1, imgShapeB2, imgShapeB3, imgShapeB4, imgShapeB5, imgHandAnimation, llHeader,
          llHeaderAudio, llTopBar, (RelativeLayout) rootView, slotContainer, topShape, tvShapeInfo,
          tvShapeRememberInfo);
    }
    // id still holds the resource at which the block was left; for example, a layout without
    // topShape yields a name ending in id/topShape.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned, so an incomplete layout always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
