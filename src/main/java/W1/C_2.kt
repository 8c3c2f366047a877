// Joins the shrinker's static bags in package W1 to Media3 common utils
// (androidx.media3.common.util): C_2 Util, c_2 Log and Assertions.
package W1

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util

object C_2 {
    /** Util.SDK_INT. */
    @JvmField val a: Int = Util.SDK_INT

    /** Util.fromUtf8Bytes. */
    @JvmStatic fun n(bytes: ByteArray): String = Util.fromUtf8Bytes(bytes)
}

object c_2 {
    /** Log.e with a throwable. */
    @JvmStatic fun p(tag: String, message: String, throwable: Throwable?) = Log.e(tag, message, throwable)

    /** Log.w with a throwable. */
    @JvmStatic fun z(tag: String, message: String, throwable: Throwable?) = Log.w(tag, message, throwable)

    /** Log.w. */
    @JvmStatic fun n(tag: String, message: String) = Log.w(tag, message)

    /** Assertions.checkNotNull with a message. */
    @JvmStatic fun <T> g(reference: T?, message: Any): T = Assertions.checkNotNull(reference, message)

    /** Assertions.checkState. */
    @JvmStatic fun j(expression: Boolean) = Assertions.checkState(expression)
}
