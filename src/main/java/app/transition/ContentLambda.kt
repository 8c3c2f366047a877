/*
 * Recomposition lambda that calls UiHelpers.PlayerSheet again with the arguments captured when it
 * was built, passing along the composer it receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.transition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.UiHelpers

class ContentLambda(
    private val owner: PlayerController,
    private val modifier: Modifier,
    private val offset: Long,
    private val content: Function0<Unit>,
    private val leadingSlot: Function3<Any?, Any?, Any?, Unit>,
    private val trailingSlot: Function3<Any?, Any?, Any?, Unit>,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        // Setting the low bit of changed marks the call as forced so PlayerSheet does not skip;
        // defaults is passed through unchanged.
        val composerValue = updateChangedFlags(changed or 1)
        UiHelpers.PlayerSheet(owner, modifier, offset, content, leadingSlot, trailingSlot,
            composer, composerValue, defaults)
    }
}
