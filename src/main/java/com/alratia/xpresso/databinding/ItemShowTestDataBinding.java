/*
 * Holds the views of one detailed test data row and builds them from an inflated row in one pass.
 * bind looks up thirty views in a fixed order: board images, shape images, the second set of shape
 * images, the three task panels, then the task id text. It stops at the first absent view and
 * throws with that view's resource name, so a caller gets either a binding with every field set or
 * an exception, never a partial binding. The constructor only stores what it is given.
 */
package com.alratia.xpresso.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.global.R;

/**
 * Views of one row of the detailed test data list (item_show_test_data.xml): one panel per task kind.
 */
public final class ItemShowTestDataBinding {
  public final LinearLayout rootView;

  /**
   * Board image fields run from imgNumberB1 to imgNumberB16; bind looks them up in that numeric
   * order before any shape view.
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
   * First group of five shape images, looked up right after the sixteenth board image.
   */
  public final AppCompatImageView imgShape1;

  public final AppCompatImageView imgShape2;

  public final AppCompatImageView imgShape3;

  public final AppCompatImageView imgShape4;

  public final AppCompatImageView imgShape5;

  /**
   * Second group of five shape images, looked up after imgShape5 and before the task panels.
   */
  public final AppCompatImageView imgShapeB1;

  public final AppCompatImageView imgShapeB2;

  public final AppCompatImageView imgShapeB3;

  public final AppCompatImageView imgShapeB4;

  public final AppCompatImageView imgShapeB5;

  /**
   * The three task panels are plain LinearLayouts; bind looks them up as task1, task2, task3,
   * after all twenty-six images.
   */
  public final LinearLayout task1;

  public final LinearLayout task2;

  public final LinearLayout task3;

  /**
   * Looked up last of all, so a row that lacks it and nothing else fails only at the final check.
   */
  public final AppCompatTextView tvTaskId;

  /**
   * Stores each argument as given with no null check; bind is the path that guarantees all thirty
   * views are present and of the declared types.
   */
  public ItemShowTestDataBinding(LinearLayout rootView, AppCompatImageView imgNumberB1,
      AppCompatImageView imgNumberB2, AppCompatImageView imgNumberB3,
      AppCompatImageView imgNumberB4, AppCompatImageView imgNumberB5,
      AppCompatImageView imgNumberB6, AppCompatImageView imgNumberB7,
      AppCompatImageView imgNumberB8, AppCompatImageView imgNumberB9,
      AppCompatImageView imgNumberB10, AppCompatImageView imgNumberB11,
      AppCompatImageView imgNumberB12, AppCompatImageView imgNumberB13,
      AppCompatImageView imgNumberB14, AppCompatImageView imgNumberB15,
      AppCompatImageView imgNumberB16, AppCompatImageView imgShape1, AppCompatImageView imgShape2,
      AppCompatImageView imgShape3, AppCompatImageView imgShape4, AppCompatImageView imgShape5,
      AppCompatImageView imgShapeB1, AppCompatImageView imgShapeB2, AppCompatImageView imgShapeB3,
      AppCompatImageView imgShapeB4, AppCompatImageView imgShapeB5, LinearLayout task1,
      LinearLayout task2, LinearLayout task3, AppCompatTextView tvTaskId) {
    // A new view needs a parameter, a field, an assignment here and a lookup in bind, all kept in
    // step, or the constructor call in bind stops compiling.
    this.rootView = rootView;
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
    this.imgShape1 = imgShape1;
    this.imgShape2 = imgShape2;
    this.imgShape3 = imgShape3;
    this.imgShape4 = imgShape4;
    this.imgShape5 = imgShape5;
    this.imgShapeB1 = imgShapeB1;
    this.imgShapeB2 = imgShapeB2;
    this.imgShapeB3 = imgShapeB3;
    this.imgShapeB4 = imgShapeB4;
    this.imgShapeB5 = imgShapeB5;
    this.task1 = task1;
    this.task2 = task2;
    this.task3 = task3;
    this.tvTaskId = tvTaskId;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static ItemShowTestDataBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so when a break happens id still holds the id that
    // failed; the break skips the return and lands on the error path in one exit.
    missingId: {
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so a duplicate id inside the row yields whichever view the search reaches first.
      id = R.id.imgNumberB1;
      // findViewById is generic, so the cast happens on this assignment: a view with this id but
      // of another class throws ClassCastException here instead of giving null.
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

      // Shape lookups start only after all board lookups succeed; for example, a row missing both
      // imgNumberB4 and imgShape2 is reported as imgNumberB4.
      id = R.id.imgShape1;
      AppCompatImageView imgShape1 = rootView.findViewById(id);
      if (imgShape1 == null) {
        break missingId;
      }

      id = R.id.imgShape2;
      AppCompatImageView imgShape2 = rootView.findViewById(id);
      if (imgShape2 == null) {
        break missingId;
      }

      id = R.id.imgShape3;
      AppCompatImageView imgShape3 = rootView.findViewById(id);
      if (imgShape3 == null) {
        break missingId;
      }

      id = R.id.imgShape4;
      AppCompatImageView imgShape4 = rootView.findViewById(id);
      if (imgShape4 == null) {
        break missingId;
      }

      id = R.id.imgShape5;
      AppCompatImageView imgShape5 = rootView.findViewById(id);
      if (imgShape5 == null) {
        break missingId;
      }

      // Same pattern for the second shape group; a missing imgShapeB1 is reported only if every
      // earlier image was found.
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

      // Panel lookups follow the images, so a row missing task2 and imgShape5 reports imgShape5.
      id = R.id.task1;
      LinearLayout task1 = rootView.findViewById(id);
      if (task1 == null) {
        break missingId;
      }

      id = R.id.task2;
      LinearLayout task2 = rootView.findViewById(id);
      if (task2 == null) {
        break missingId;
      }

      id = R.id.task3;
      LinearLayout task3 = rootView.findViewById(id);
      if (task3 == null) {
        break missingId;
      }

      // Passing this check means all thirty lookups succeeded and the return below is reached.
      id = R.id.tvTaskId;
      AppCompatTextView tvTaskId = rootView.findViewById(id);
      if (tvTaskId == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; another root type throws
      // ClassCastException even when every child was found.
      return new ItemShowTestDataBinding((LinearLayout) rootView, imgNumberB1, imgNumberB2,
          imgNumberB3, imgNumberB4, imgNumberB5, imgNumberB6, imgNumberB7, imgNumberB8,
          imgNumberB9, imgNumberB10, imgNumberB11, imgNumberB12, imgNumberB13, imgNumberB14,
          imgNumberB15, imgNumberB16, imgShape1, imgShape2, imgShape3, imgShape4, imgShape5,
          imgShapeB1, imgShapeB2, imgShapeB3, imgShapeB4, imgShapeB5, task1, task2, task3,
          tvTaskId);
    }
    // getResourceName gives the package:type/entry form, so a missing tvTaskId yields a name
    // ending in id/tvTaskId; an id unknown to the resource table throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding; the
    // message is the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
