@file:JvmName("UrlFileName")

package app.common

import java.net.URL

/** The file name a downloaded resource is stored under (ResourceDownloader.getFileNameFromUrl). */
fun URL.urlToClassName(): String? = ResourceDownloader.getFileNameFromUrl(this)
