/*
 * Holds four text views of a layout whose root is a LinearLayout. There is no inflate method, so
 * bind takes a view that was already inflated elsewhere. It checks the ids in order and throws a
 * NullPointerException naming the first missing one; otherwise it builds the instance.
 */
package com.alratia.xpresso.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.global.R;

/**
 * Views of the landing screen footer (toolbar.xml), included as footerLayout.
 */
public final class ToolbarBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView tvAllRights;

  public final AppCompatTextView tvMyPage;

  public final AppCompatTextView tvPrivacy;

  public final AppCompatTextView tvTerms;

  public ToolbarBinding(LinearLayout rootView, AppCompatTextView tvAllRights,
      AppCompatTextView tvMyPage, AppCompatTextView tvPrivacy, AppCompatTextView tvTerms) {
    this.rootView = rootView;
    this.tvAllRights = tvAllRights;
    this.tvMyPage = tvMyPage;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static ToolbarBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order tvAllRights, tvMyPage, tvPrivacy, tvTerms decides which name is reported when
    // several views are missing.
    missingId: {
      id = R.id.tvAllRights;
      AppCompatTextView tvAllRights = rootView.findViewById(id);
      if (tvAllRights == null) {
        break missingId;
      }

      id = R.id.tvMyPage;
      AppCompatTextView tvMyPage = rootView.findViewById(id);
      if (tvMyPage == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppCompatTextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed. A root of any other class throws a
      // ClassCastException.
      return new ToolbarBinding((LinearLayout) rootView, tvAllRights, tvMyPage, tvPrivacy, tvTerms);
    }
    // The message gives the package:type/entry name, for example "<package>:id/tvTerms".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
