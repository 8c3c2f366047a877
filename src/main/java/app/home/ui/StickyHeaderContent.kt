/*
 * Sticky header body for a lazy list. It calls c_2.f with the composer and
 * Modifier.withSpacingLarge(), then runs the stored content lambda.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.ui.compose.withSpacingLarge

class StickyHeaderContent(private val content: ComposableLambda, private val mode: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    private fun invoke1(stickyHeader: LazyItemScope, composer: Composer, changed: Int) {
        // mode is stored but has no effect, because every value takes the else branch.
        when (mode) {
            else -> {
                // Same skip rule as HomeBannerSection: the body is skipped only when changed
                // masked with 81 equals 16 and the composer is skipping.
                if ((changed and 81) != 16 || !composer.skipping) {
                    com.bumptech.glide.c_2.f(composer, Modifier.withSpacingLarge())
                    // content receives 0 as its changed flags.
                    content(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    override fun invoke(
        stickyHeader: LazyItemScope,
        composer: Composer,
        changed: Int
    ) = this.invoke1(
        stickyHeader,
        composer,
        changed
    )
}
