@file:JvmName("Crypto")

package com.alratia.xpresso.util

import android.util.Base64
import crypto.CryptoKeys
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private fun cipher(mode: Int): Cipher {
    // A fresh Cipher per call, so no cipher state is shared between calls.
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    // The key and IV are the UTF-8 bytes of their texts: 32 ASCII characters give a 32-byte
    // AES-256 key, and the IV must come to 16 bytes.
    cipher.init(
        mode,
        SecretKeySpec(CryptoKeys.key.toByteArray(Charsets.UTF_8), "AES"),
        IvParameterSpec(CryptoKeys.iv.toByteArray(Charsets.UTF_8))
    )
    return cipher
}

/** AES/CBC encryption with CryptoKeys' key and IV, as Base64 text. */
fun String.encrypt(): String =
    Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

/** The text that encrypt() turned into this one. An empty text, stored for a missing value, stays empty. */
fun String.decrypt(): String {
    if (isEmpty()) return this
    // Text encrypted under another key, or altered, fails in doFinal with an exception instead of
    // returning text.
    return String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(this, Base64.NO_WRAP)), Charsets.UTF_8)
}

/** The password as the login request sends it: its SHA-256 digest in lowercase hex. */
fun String.hashPassword(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
