@file:JvmName("StoredText")

package com.alratia.xpresso.util

/** A stored admin detail (age, sex, education) as plain text; an empty one stays empty. */
fun String.toPlainText(): String = decrypt()
