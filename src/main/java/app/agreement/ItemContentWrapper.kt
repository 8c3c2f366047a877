package app.agreement

import androidx.compose.runtime.Composer

/**
 * Each field is captured at construction, so a new wrapper is needed whenever the delegate or its
 * flags change.
 */
class ItemContentWrapper(
    // the delegate function that makes up the actual content for this item
    val composable: (Composer, Int) -> Unit,
    // a changed flag to propagate to [composable] so that it can skip if possible
    val changed: Int,
    // selects which bits of [changed] are propagated to [composable]
    val variant: Int
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        itemScope: Any,
        composer: Composer,
        composerChanged: Int
    ) {
        // Skips only when the 0x51 bits of composerChanged equal 16 and the composer reports it
        // may skip. Otherwise the delegate always runs.
        if (composerChanged and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // For example, with variant 4 the shift is 9: changed 0x1C00 shr 9 = 0xE, and the 0xe
            // mask keeps all of it.
            val shift = when (variant) {
                0, 2, 5 -> 15
                3 -> 12
                else -> 9
            }
            composable(composer, changed shr shift and 0xe)
        }
    }
}
