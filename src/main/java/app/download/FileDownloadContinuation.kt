/*
 * Downloads a URL into the app's cache directory, sending the downloader's request headers, and
 * reports start, per-chunk progress, completion or error to the view's status listener. The copy
 * runs on the caller's dispatcher, and every callback after the start is switched to the main
 * dispatcher. Any exception is caught and sent to the error callback instead of propagating.
 */
package app.download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlin.jvm.internal.Ref

suspend fun downloadFile(fileDownloader: FileDownloader, destFileName: String, fileUrl: String) {
    try {
        fileDownloader.controller.view.statusListener?.onDownloadStart()

        val destDir = fileDownloader.controller.view.context.cacheDir
        val destFile = File(destDir, destFileName)
        // Removes any earlier file with this name so the new output starts empty.
        destFile.delete()

        val connection = URL(fileUrl).openConnection().apply {
            fileDownloader.request.headers.forEach { (key, value) ->
                setRequestProperty(key, value)
            }
        }

        // This is the header-reported length, or -1 when the server sends none.
        val fileSize = connection.contentLength
        val inputStream = BufferedInputStream(connection.getInputStream())

        inputStream.use { input ->
            FileOutputStream(destFile).use { output ->
                val buffer = ByteArray(8192)
                val downloadedBytes = Ref.LongRef()
                val bytes = Ref.IntRef()

                while (true) {
                    bytes.element = input.read(buffer)
                    if (bytes.element == -1) {
                        break
                    }
                    output.write(buffer, 0, bytes.element)
                    // This is the running total; for example, after two full reads it is 16384.
                    downloadedBytes.element += bytes.element
                    // Listener callbacks run on the main thread
                    withContext(Dispatchers.Main) {
                        notifyProgress(fileDownloader, downloadedBytes, fileSize)
                    }
                }
            }
        }

        withContext(Dispatchers.Main) {
            notifyFinished(fileDownloader, destFile)
        }
    } catch (exception: Exception) {
        withContext(Dispatchers.Main) {
            notifyError(fileDownloader, exception)
        }
    }
}
