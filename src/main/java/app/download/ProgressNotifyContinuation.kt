/*
 * Signals progress to the view's listener without passing the byte counts.
 */
package app.download

import kotlin.jvm.internal.Ref

suspend fun notifyProgress(fileDownloader: FileDownloader, downloadedBytes: Ref.LongRef, fileSize: Int) {
    fileDownloader.controller.view.statusListener?.onProgress()
}
