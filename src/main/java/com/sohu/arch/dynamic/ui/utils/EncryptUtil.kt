/*
 * Computes the MD5 digest of a string's UTF-8 bytes as lowercase hex text, or null when the digest
 * step throws.
 */
package com.sohu.arch.dynamic.ui.utils

import java.security.MessageDigest

object EncryptUtil {

    fun md5(plainText: String): String? {
        var secret: String? = null
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(plainText.toByteArray())
            val bytes = md.digest()
            val sb = StringBuffer()
            for (data in bytes) {
                var temp = Integer.toHexString(data.toInt() and 0xff)
                // Left-pads single-digit bytes, for example 0x0a gives "a" and then "0a", so a
                // successful result has 32 characters.
                if (temp.length < 2) temp = "0$temp"
                sb.append(temp)
            }
            secret = sb.toString()
        } catch (e: Exception) {
        }
        return secret
    }
}
