package com.alratia.xpresso.databinding;

import android.view.View;

/**
 * Views of one language or patient row of LandingListAdapter. The adapter fills it from two layouts
 * (item_landing_language, item_patient_test_history), so each view is kept as a plain View.
 */
public final class ItemLanguageBinding {
  public final View root;

  public final View mainLayout;

  public final View primary;

  public final View secondary;

  /**
   * Stores the four views exactly as given. Nothing is looked up here, and there is no null or
   * type check.
   */
  public ItemLanguageBinding(View root, View mainLayout, View primary, View secondary) {
    this.root = root;
    this.mainLayout = mainLayout;
    this.primary = primary;
    this.secondary = secondary;
  }
}
