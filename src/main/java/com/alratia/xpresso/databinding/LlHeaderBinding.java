/*
 * Holds the shared header's views and builds them from an inflated header in one pass. bind looks
 * up sixteen views in a fixed order, stops at the first absent one and throws with its resource
 * name. The constructor then fills ten alias fields from three of those views, so every alias is
 * the same object as its source. Screen bindings call bind with their included header view, so a
 * broken header fails their own binding too.
 */
package com.alratia.xpresso.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alratia.xpresso.global.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the screen header (ll_header.xml), included by most screens as llHeader. Screens name some of these
 * views differently; those names are kept as aliases of the same view.
 */
public final class LlHeaderBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView btnDownload;

  public final AppCompatImageView btnInstruction;

  public final MaterialButton btnNext;

  public final MaterialButton btnSkip;

  public final AppCompatImageView imgCloseHeader;

  public final LinearLayoutCompat llLoading;

  /**
   * Also returned by getHeaderText; it is a view of its own, separate from the title view.
   */
  public final AppCompatTextView questionText;

  public final AppCompatTextView timerText;

  public final AppCompatTextView tvDownloadReport;

  public final AppCompatTextView tvHeaderRight;

  public final AppCompatTextView tvHeaderTitle;

  public final AppCompatTextView tvInstruction;

  public final AppCompatTextView tvInstructionTablet;

  public final AppCompatTextView tvIntroduction;

  public final AppCompatTextView tvLanguage;

  public final AppCompatTextView tvSubtitle;

  /** Same view as btnNext. */
  public final MaterialButton actionButton;

  /** Same view as btnNext. */
  public final MaterialButton btnHeaderAction;

  /** Same view as imgCloseHeader. */
  public final AppCompatImageView imgClose;

  /** Same view as imgCloseHeader. */
  public final AppCompatImageView imgHeader;

  /** Same view as tvHeaderTitle. */
  public final AppCompatTextView header;

  /** Same view as tvHeaderTitle. */
  public final AppCompatTextView headerTitle;

  /** Same view as tvHeaderTitle. */
  public final AppCompatTextView title;

  /** Same view as tvHeaderTitle. */
  public final AppCompatTextView tvHeader;

  /** Same view as tvHeaderTitle. */
  public final AppCompatTextView tvReportTitle;

  /** Same view as tvHeaderTitle. */
  public final AppCompatTextView tvTitle;

  /**
   * Takes only the seventeen views from the layout; the ten aliases are filled from three of them,
   * so an alias cannot point at a different view than its source.
   */
  public LlHeaderBinding(LinearLayout rootView, AppCompatImageView btnDownload,
      AppCompatImageView btnInstruction, MaterialButton btnNext, MaterialButton btnSkip,
      AppCompatImageView imgCloseHeader, LinearLayoutCompat llLoading,
      AppCompatTextView questionText, AppCompatTextView timerText,
      AppCompatTextView tvDownloadReport, AppCompatTextView tvHeaderRight,
      AppCompatTextView tvHeaderTitle, AppCompatTextView tvInstruction,
      AppCompatTextView tvInstructionTablet, AppCompatTextView tvIntroduction,
      AppCompatTextView tvLanguage, AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnInstruction = btnInstruction;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.imgCloseHeader = imgCloseHeader;
    this.llLoading = llLoading;
    this.questionText = questionText;
    this.timerText = timerText;
    this.tvDownloadReport = tvDownloadReport;
    this.tvHeaderRight = tvHeaderRight;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvInstruction = tvInstruction;
    this.tvInstructionTablet = tvInstructionTablet;
    this.tvIntroduction = tvIntroduction;
    this.tvLanguage = tvLanguage;
    this.tvSubtitle = tvSubtitle;
    // Each alias copies a constructor parameter, not another field, so reordering these
    // assignments changes nothing.
    this.actionButton = btnNext;
    this.btnHeaderAction = btnNext;
    this.imgClose = imgCloseHeader;
    this.imgHeader = imgCloseHeader;
    // Six names share the title view; text set through any of them shows through all the others.
    this.header = tvHeaderTitle;
    this.headerTitle = tvHeaderTitle;
    this.title = tvHeaderTitle;
    this.tvHeader = tvHeaderTitle;
    this.tvReportTitle = tvHeaderTitle;
    this.tvTitle = tvHeaderTitle;
  }

  /**
   * Returns the header's outer LinearLayout, the same object that bind cast and stored.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static LlHeaderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so when a break happens id names the failing view; the
    // break skips the constructor call and lands on the throw.
    missingId: {
      id = R.id.btnDownload;
      AppCompatImageView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnInstruction;
      AppCompatImageView btnInstruction = rootView.findViewById(id);
      if (btnInstruction == null) {
        break missingId;
      }

      // The two button aliases come from this view and have no ids of their own, so a missing
      // button is always reported as btnNext.
      id = R.id.btnNext;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imgCloseHeader;
      AppCompatImageView imgCloseHeader = rootView.findViewById(id);
      if (imgCloseHeader == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayoutCompat llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      // Looked up before the title, so a header missing both questionText and tvHeaderTitle
      // reports questionText.
      id = R.id.questionText;
      AppCompatTextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.timerText;
      AppCompatTextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tvDownloadReport;
      AppCompatTextView tvDownloadReport = rootView.findViewById(id);
      if (tvDownloadReport == null) {
        break missingId;
      }

      id = R.id.tvHeaderRight;
      AppCompatTextView tvHeaderRight = rootView.findViewById(id);
      if (tvHeaderRight == null) {
        break missingId;
      }

      // The six title aliases hang on this one lookup; none of their names is searched as an id
      // here.
      id = R.id.tvHeaderTitle;
      AppCompatTextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      AppCompatTextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvInstructionTablet;
      AppCompatTextView tvInstructionTablet = rootView.findViewById(id);
      if (tvInstructionTablet == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      AppCompatTextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      AppCompatTextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires the header root to be a LinearLayout; another root type throws
      // ClassCastException after every child was found.
      return new LlHeaderBinding((LinearLayout) rootView, btnDownload, btnInstruction, btnNext,
          btnSkip, imgCloseHeader, llLoading, questionText, timerText, tvDownloadReport,
          tvHeaderRight, tvHeaderTitle, tvInstruction, tvInstructionTablet, tvIntroduction,
          tvLanguage, tvSubtitle);
    }
    // Nested bindings such as the instruction screen pass their header view here, so a missing
    // header child surfaces as this exception with the child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The question text under the name the number order handlers use. */
  public AppCompatTextView getHeaderText() {
    // Returns the question text view, not the title; the title is reached through tvHeaderTitle or
    // one of its aliases.
    return questionText;
  }
}
