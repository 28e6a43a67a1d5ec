package com.alratia.xpresso.ui.testreport

import com.rajat.pdfviewer.PdfRendererView

/** Sets the viewer's statusListener, which reports the load of the PDF. */
fun PdfRendererView.setStatusListener(listener: PdfRendererView.StatusCallBack) {
    statusListener = listener
}
