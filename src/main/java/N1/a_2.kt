// The shrinker's outlined helpers merged into one bag: the four closing ends of a layout node
// followed by endRestartGroup (Compose runtime Composer), and string concatenations.
package N1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

object a_2 {
    /** kotlin.jvm.internal.k_2.C's four ends, then endRestartGroup. */
    @JvmStatic
    fun j(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): ScopeUpdateScope? {
        S.OutlinedSteps.C(composer, first, second, third, fourth)
        return composer.endRestartGroup()
    }

    @JvmStatic
    fun m(first: String, value: Float, last: String): StringBuilder = StringBuilder(first).append(value).append(last)

    @JvmStatic
    fun w(a: String, b: String?, c: String, d: String?, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)
}
