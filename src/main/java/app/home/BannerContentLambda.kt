/*
 * A Composer callback that redraws one card with the stored padding and content: variant 0 hands
 * item as a Banner to c_2.n, variant 1 hands it as a BookProgress to ProgressCard, and any other
 * variant hands it as a Book to BookCard.
 */
package app.home

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.ui.components.UiHelpers
import app.ui.compose.ComposeUiUtils
import com.bumptech.glide.c_2
import com.bumptech.glide.n
import cn.belvolix.data.Banner
import cn.belvolix.data.Book
import io.legado.app.data.entities.BookProgress
import kotlin.jvm.internal.Lambda

class BannerContentLambda(
    val item: Any,
    val padding: Float,
    val content: Function1<*, *>,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * flags is ignored; each branch forwards changed with its lowest bit set, which Compose reads
     * as a forced recomposition of the callee.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> c_2.n(item as Banner, padding, content, composer, updateChangedFlags(changed or 1))
            1 -> ComposeUiUtils.ProgressCard(item as BookProgress, padding, content as D7.k_2, composer, updateChangedFlags(changed or 1))
            else -> UiHelpers.BookCard(item as Book, padding, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
