// The shrinker's outlined string concatenation in package strings (StringBuilder appends).
package strings

object TextJoiner {
    /** The parts one after another, as the source's string template built them. */
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
