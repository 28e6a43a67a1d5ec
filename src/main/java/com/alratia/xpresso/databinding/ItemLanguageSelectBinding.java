/*
 * Holds one language card's views in final fields set once by the constructor; nothing here looks
 * views up, so whoever creates it must pass views already found.
 */
package com.alratia.xpresso.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of one language card (item_language_select.xml); the root is also mainLayout.
 */
public final class ItemLanguageSelectBinding {
  public final ConstraintLayout root;

  public final MaterialCardView cvLanguage;

  public final ConstraintLayout mainLayout;

  public final AppCompatTextView tvLanguageName;

  public final AppCompatTextView tvLanguageShortCode;

  /**
   * No checks run here; nothing makes root and mainLayout the same object, so the caller must pass
   * matching views.
   */
  public ItemLanguageSelectBinding(ConstraintLayout root, MaterialCardView cvLanguage,
      ConstraintLayout mainLayout, AppCompatTextView tvLanguageName,
      AppCompatTextView tvLanguageShortCode) {
    this.root = root;
    this.cvLanguage = cvLanguage;
    this.mainLayout = mainLayout;
    this.tvLanguageName = tvLanguageName;
    this.tvLanguageShortCode = tvLanguageShortCode;
  }
}
