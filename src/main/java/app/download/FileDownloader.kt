package app.download

import com.rajat.pdfviewer.HeaderData
import com.rajat.pdfviewer.PdfRendererView
import com.rajat.pdfviewer.PdfRendererView.StatusCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.net.URL

/**
 * Downloads the PDF at [label] into the cache folder of the controller's view, sending the request
 * headers, and reports start, progress, success and failure to the view's status listener (the
 * suspend bodies of this package do the work).
 */
class FileDownloader(
    val controller: DownloadController,
    val request: HeaderData,
    val label: String,
    private val scope: CoroutineScope,
) {
    /** Starts the download of fileUrl off the main thread, into a cache file named after it. */
    fun checkStatus(fileUrl: String) {
        // On the IO dispatcher, so URL parsing and the file write stay off the main thread.
        scope.launch(Dispatchers.IO) {
            downloadFile(this@FileDownloader, File(URL(fileUrl).path).name.ifEmpty { "download.pdf" }, fileUrl)
        }
    }
}

/** The side the downloader reports to: the PDF view that shows the file once it is there. */
class DownloadController(val view: PdfRendererView)

/** The file is complete: the view opens it and its listener gets the path. */
fun notifyFinished(fileDownloader: FileDownloader, file: File) {
    val view = fileDownloader.controller.view
    /**
     * The view gets the file before the listener hears of success, so the listener finds it
     * already open.
     */
    view.initWithFile(file)
    view.statusListener?.onPdfLoadSuccess(file.absolutePath)
}

fun notifyError(fileDownloader: FileDownloader, error: Throwable) {
    // Failures reach only the listener; with none set, nothing is reported.
    fileDownloader.controller.view.statusListener?.onError(error)
}

fun StatusCallBack.onDownloadStart() = onPdfLoadStart()

/** A progress signal that carries no count: -1 stands for "not known" in each field. */
fun StatusCallBack.onProgress() = onPdfLoadProgress(-1, -1L, null)
