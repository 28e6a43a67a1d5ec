@file:JvmName("StoredText")

package com.bumptech.glide

import com.alratia.xpresso.util.decrypt

/** A stored admin detail (age, sex, education) as plain text; an empty one stays empty. */
fun String.normalized(): String = decrypt()
