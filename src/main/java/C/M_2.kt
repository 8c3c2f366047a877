package C

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The window-insets padding factories handed to Modifier.composed (a Lambda of arity 3): kind 8
 * pads by the status bars, kind 9 by the navigation bars.
 */
class M_2(private val arity: Int, private val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        if (kind == 8) modifier.statusBarsPadding() else modifier.navigationBarsPadding()
}
