package common

import handler.CallbackHandler
import runtime.Composer

internal class ContentLambda(
    val isScrolled: Boolean,
    val content: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    // Repeats the handler call with the captured arguments, forcing bit 0 of the changed flags
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored; only the captured flags reach the handler.
        CallbackHandler.handle(this.isScrolled, this.content, composer, this.changedFlags or 1, this.defaultFlags)
    }
}
