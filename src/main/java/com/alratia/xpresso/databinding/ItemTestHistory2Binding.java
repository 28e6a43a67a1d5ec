/*
 * Holds one per-try test data row's views in final fields set once by the constructor; it has no
 * lookup of its own, so the code that creates it must find and pass every text view and layout.
 */
package com.alratia.xpresso.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of one row of the per-try test data list (item_test_history2.xml); the root is also mainLayout.
 */
public final class ItemTestHistory2Binding {
  public final LinearLayout root;

  public final LinearLayout mainLayout;

  public final AppCompatTextView tvDateTime;

  public final AppCompatTextView tvDragCount;

  public final AppCompatTextView tvDragTime;

  public final AppCompatTextView tvLoadMoreData;

  public final AppCompatTextView tvShapeClick;

  public final AppCompatTextView tvShapeClickTime;

  public final AppCompatTextView tvShapeOutClick;

  public final AppCompatTextView tvShapeOutClickTime;

  /**
   * Nothing here checks arguments: nulls are stored as they are, and nothing makes root and
   * mainLayout the same object as the class description says.
   */
  public ItemTestHistory2Binding(LinearLayout root, LinearLayout mainLayout,
      AppCompatTextView tvDateTime, AppCompatTextView tvDragCount, AppCompatTextView tvDragTime,
      AppCompatTextView tvLoadMoreData, AppCompatTextView tvShapeClick,
      AppCompatTextView tvShapeClickTime, AppCompatTextView tvShapeOutClick,
      AppCompatTextView tvShapeOutClickTime) {
    this.root = root;
    this.mainLayout = mainLayout;
    this.tvDateTime = tvDateTime;
    this.tvDragCount = tvDragCount;
    this.tvDragTime = tvDragTime;
    this.tvLoadMoreData = tvLoadMoreData;
    this.tvShapeClick = tvShapeClick;
    this.tvShapeClickTime = tvShapeClickTime;
    this.tvShapeOutClick = tvShapeOutClick;
    this.tvShapeOutClickTime = tvShapeOutClickTime;
  }
}
