/*
 * Holds the views of the second result screen so code can fill the accuracy and speed bar charts,
 * their score texts and legends, and wire the buttons. Every field is final and set once by the
 * constructor, which takes views that have already been found instead of looking them up. Four
 * extra fields are second names for views passed in, so a change made through either name shows on
 * the same view.
 */
package com.alratia.xpresso.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.alratia.xpresso.util.charting.charts.BarChart;

/**
 * Views of the second result screen (fragment_all_test_result.xml): the accuracy and speed charts with
 * their legends. accuracyChart, speedChart, accuracyScoreText and speedScoreText name the same views.
 */
public final class FragmentAllTestResultBinding {
  /**
   * The top view of the layout; getRoot returns this same object.
   */
  public final RelativeLayout root;

  public final BarChart barChartView;

  public final BarChart barChartViewSpeed;

  public final AppCompatButton btnClose;

  public final AppCompatButton btnInstructionsNext;

  public final AppCompatButton btnTestHistory;

  public final AppCompatTextView tvAccuracy;

  public final AppCompatTextView tvBottomMsg;

  public final AppCompatTextView tvFast;

  public final AppCompatTextView tvHigh;

  public final AppCompatTextView tvInstructions;

  public final AppCompatTextView tvLow;

  public final AppCompatTextView tvMed;

  public final AppCompatTextView tvMedium;

  public final AppCompatTextView tvSlow;

  public final AppCompatTextView tvSpeed;

  public final AppCompatTextView tvTodayScore;

  public final AppCompatTextView tvTodaySpeed;

  public final AppCompatTextView tvTopDesc;

  public final AppCompatTextView tvTopInfo;

  /** Same view as barChartView. */
  public final BarChart accuracyChart;

  /** Same view as barChartViewSpeed. */
  public final BarChart speedChart;

  /** Same view as tvTodayScore. */
  public final AppCompatTextView accuracyScoreText;

  /** Same view as tvTodaySpeed. */
  public final AppCompatTextView speedScoreText;

  /**
   * Arguments are stored exactly as passed, with no lookups or null checks, so a null argument
   * leaves that field and any alias of it null.
   */
  public FragmentAllTestResultBinding(RelativeLayout root, BarChart barChartView,
      BarChart barChartViewSpeed, AppCompatButton btnClose, AppCompatButton btnInstructionsNext,
      AppCompatButton btnTestHistory, AppCompatTextView tvAccuracy, AppCompatTextView tvBottomMsg,
      AppCompatTextView tvFast, AppCompatTextView tvHigh, AppCompatTextView tvInstructions,
      AppCompatTextView tvLow, AppCompatTextView tvMed, AppCompatTextView tvMedium,
      AppCompatTextView tvSlow, AppCompatTextView tvSpeed, AppCompatTextView tvTodayScore,
      AppCompatTextView tvTodaySpeed, AppCompatTextView tvTopDesc, AppCompatTextView tvTopInfo) {
    this.root = root;
    this.barChartView = barChartView;
    this.barChartViewSpeed = barChartViewSpeed;
    this.btnClose = btnClose;
    this.btnInstructionsNext = btnInstructionsNext;
    this.btnTestHistory = btnTestHistory;
    this.tvAccuracy = tvAccuracy;
    this.tvBottomMsg = tvBottomMsg;
    this.tvFast = tvFast;
    this.tvHigh = tvHigh;
    this.tvInstructions = tvInstructions;
    this.tvLow = tvLow;
    this.tvMed = tvMed;
    this.tvMedium = tvMedium;
    this.tvSlow = tvSlow;
    this.tvSpeed = tvSpeed;
    this.tvTodayScore = tvTodayScore;
    this.tvTodaySpeed = tvTodaySpeed;
    this.tvTopDesc = tvTopDesc;
    this.tvTopInfo = tvTopInfo;
    // Each alias is copied from the same parameter as its partner rather than passed separately,
    // so the two names in a pair always point at one object and a caller cannot give them
    // different views.
    this.accuracyChart = barChartView;
    this.speedChart = barChartViewSpeed;
    this.accuracyScoreText = tvTodayScore;
    this.speedScoreText = tvTodaySpeed;
  }

  public RelativeLayout getRoot() {
    return root;
  }
}
