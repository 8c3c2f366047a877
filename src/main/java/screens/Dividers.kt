package screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The thin light-grey rule between the rows of a list screen. */
object Dividers {
    @JvmStatic
    fun line(modifier: Modifier, composer: Composer, changed: Int) = Q.I_2.c(modifier, 0.5f, 0xFFEEEEEEL, composer, changed, 0)
}
