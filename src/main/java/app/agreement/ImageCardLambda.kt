/*
 * One class replays either UiUtils.DigitCodeInput (kind 0) or ProgressBar (kind 1). The public
 * constructor chosen by argument order fixes kind. content is kept as Any and cast back in invoke,
 * so each kind only works with the content type its constructor accepts.
 */
package app.agreement

/**
 * Restart lambda shared by two composables; [kind] selects which one is re-invoked.
 */
class ImageCardLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val width: Int,
    @JvmField val content: Any,
    @JvmField val changed: Int,
    @JvmField val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<S.m, Int, Unit> {

    constructor(width: Int, content: D7.k_2, changed: Int, changedFlags: Int) : this(0, width, content, changed, changedFlags)

    constructor(content: String, width: Int, changed: Int, changedFlags: Int) : this(1, width, content, changed, changedFlags)

    override fun invoke(composer: S.m, changedArg: Int) {
        when (kind) {
            0 -> {
                // Bit 0 of changedFlags replaces width with 6, e.g. changedFlags 1 and width 4
                // give a width of 6.
                val flags = S.r_2.Y(changed or 1)
                (@androidx.compose.runtime.Composable { app.ui.common.UiUtils.DigitCodeInput(if ((changedFlags and 1) != 0) 6 else width, content as (String) -> Unit) } as (S.m, Int) -> Unit)(composer, flags)
            }
            else -> {
                // For kind 1 the two Int fields swap roles: changedFlags supplies the flags and
                // changed is passed to ProgressBar as its third argument.
                val flags = S.r_2.Y(changedFlags or 1)
                (@androidx.compose.runtime.Composable { app.home.ui.ProgressBar(content as String, width, changed) } as (S.m, Int) -> Unit)(composer, flags)
            }
        }
    }
}
