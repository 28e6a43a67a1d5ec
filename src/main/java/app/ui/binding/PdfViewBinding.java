package app.ui.binding;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rajat.pdfviewer.PdfRendererView;

import header.LlHeaderBinding;

/**
 * Keeps both a PDF renderer view and a WebView; this class alone does not decide which is shown.
 */
public final class PdfViewBinding {
  public final ConstraintLayout rootView;

  public final LlHeaderBinding header;

  public final PdfRendererView pdfView;

  public final WebView webView;

  /**
   * References are stored unchanged.
   */
  public PdfViewBinding(ConstraintLayout rootView, LlHeaderBinding header,
      PdfRendererView pdfView, WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.pdfView = pdfView;
    this.webView = webView;
  }

}
