package io.legado.app.utils

import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex, for file names.
 */
object MD5Utils {

    /** The middle 16 of the 32 hex digits of the MD5 of [str]. */
    fun md5Encode16(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray())
            .joinToString("") { "%02x".format(it) }.substring(8, 24)
}
