@file:JvmName("UrlFileName")

package app.common

import java.net.URL

/** The file name a downloaded resource is stored under (ResourceDownloader.getFileNameFromUrl). */
fun URL.toFileName(): String? = ResourceDownloader.getFileNameFromUrl(this)
