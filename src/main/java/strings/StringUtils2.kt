// The shrinker's outlined blank check in package strings (kotlin.text isNullOrBlank).
package strings

object StringUtils2 {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
