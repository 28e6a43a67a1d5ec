/*
 * Checks download status, passing the downloader's label as the URL.
 */
package app.download

suspend fun checkStatus(fileDownloader: FileDownloader) {
    val fileUrl = fileDownloader.label
    fileDownloader.checkStatus(fileUrl)
}
