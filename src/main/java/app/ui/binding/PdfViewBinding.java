/*
 * Binds the header, PDF renderer view and WebView of fragment_test_report. inflate creates the
 * layout and passes its root to bind, which needs all three ids and a ConstraintLayout root. The
 * renderer view is stored in the public pdfView field, with no getter of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alratia.xpresso.global.R;
import com.rajat.pdfviewer.PdfRendererView;

import com.alratia.xpresso.databinding.LlHeaderBinding;

public final class PdfViewBinding {
  public final ConstraintLayout rootView;

  public final LlHeaderBinding header;

  public final PdfRendererView pdfView;

  public final WebView webView;

  public PdfViewBinding(ConstraintLayout rootView, LlHeaderBinding header,
      PdfRendererView pdfView, WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.pdfView = pdfView;
    this.webView = webView;
  }

  // The views under the ids of fragment_test_report.xml, as the screen's code names them.
  public LlHeaderBinding getLlHeader() {
    return header;
  }

  public WebView getReportWebView() {
    return webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PdfViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so that bind gets the new layout's root; with true, inflate
    // would return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.fragment_test_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is reported by its resource name.
   */
  public static PdfViewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llHeader;
      View llHeaderView = rootView.findViewById(id);
      if (llHeaderView == null) {
        break missingId;
      }
      LlHeaderBinding llHeader = LlHeaderBinding.bind(llHeaderView);

      // A layout without pdfView fails here, before the WebView is looked up.
      id = R.id.pdfView;
      PdfRendererView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.reportWebView;
      WebView reportWebView = rootView.findViewById(id);
      if (reportWebView == null) {
        break missingId;
      }

      return new PdfViewBinding((ConstraintLayout) rootView, llHeader, pdfView, reportWebView);
    }
    // getResourceName turns the int id into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
