/*
 * Wraps the patient id dialog's root LinearLayout in one binding object; it keeps no child views.
 */
package com.alratia.xpresso.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Root of the patient id dialog (dialog_test_patient_id.xml).
 */
public final class DialogTestPatientIdBinding {
  public final LinearLayout rootView;

  public DialogTestPatientIdBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The cast throws ClassCastException when the given view is not a LinearLayout; no child views
   * are looked up by id.
   */
  public static DialogTestPatientIdBinding bind(View rootView) {
    return new DialogTestPatientIdBinding((LinearLayout) rootView);
  }
}
