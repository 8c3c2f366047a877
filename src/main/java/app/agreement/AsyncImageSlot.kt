/*
 * Supplies a fixed composable slot for a subcomposed async image: whatever the scope and painter
 * state, it either skips or emits a single Box, so the image state never changes what is drawn.
 */
package app.agreement

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * An object is enough here because the slot holds no state of its own.
 */
internal object AsyncImageSlot : (SubcomposeAsyncImageScope, AsyncImagePainter.State, Composer, Int) -> Unit {
    override fun invoke(scope: SubcomposeAsyncImageScope, result: AsyncImagePainter.State, composer: Composer, changed: Int) {
        // Mask 0b0010_1000_0001 keeps bit 0 and two higher bits. For example, changed = 128 gives
        // 128, so a skipping composer skips, while changed = 129 gives 129 and the Box is emitted
        // again.
        if ((changed and 0b0010_1000_0001) == 0b0000_1000_0000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@androidx.compose.runtime.Composable { Box(androidx.compose.foundation.layout.d_2.c) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
