// The shrunk composable bag Q3.o_2: e shows the content it is given, with the caller's composer.
package Q3

import androidx.compose.runtime.Composer

object o_2 {
    @JvmStatic
    fun e(content: g4.a_2, composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
