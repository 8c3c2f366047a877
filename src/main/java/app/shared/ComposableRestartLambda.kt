package app.shared

import androidx.compose.runtime.Composer
import app.agreement.LoadingGif
import app.agreement.LoadingGifOnDark
import S.updateChangedFlags

/**
 * The restart block the compiled loading GIFs hand their scope (ScopeUpdateScope.updateScope):
 * it composes the same GIF again with the recorded changed flags; [kind] 2 is LoadingGif and 3
 * LoadingGifOnDark.
 */
class ComposableRestartLambda(private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            2 -> LoadingGif(composer, flags)
            3 -> LoadingGifOnDark(composer, flags)
        }
    }
}
