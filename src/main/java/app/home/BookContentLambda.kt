/*
 * A Composer callback that redraws one book through b_2.h (variant 0) or BookTile.show (variant
 * 1), or, for variant 2 and above, shows ProductList for a VipUiState; the two public constructors
 * decide what book and content2 hold.
 */
package app.home

import android.support.v4.media.session.b_2
import android.support.v4.media.session.h
import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.tile.BookTile
import app.vip.VipUiState
import androidx.compose.runtime.Composable
import app.vip.activation.ProductList
import cn.belvolix.data.Book
import kotlin.jvm.internal.Lambda

class BookContentLambda private constructor(
    val variant: Int,
    val book: Any,
    val padding: Float,
    val content: Function1<*, *>,
    val content2: Function<*>,
    val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Always selects variant 2, so book holds the VipUiState and content2 holds the navigation
     * action.
     */
    constructor(padding: Float, state: VipUiState, content: Function1<*, *>, navigationAction: Function0<*>, changed: Int) : this(2, state, padding, content, navigationAction, changed)

    /**
     * Only variants 0 and 1 fit this constructor; any other value sends a Book into the VipUiState
     * cast.
     */
    constructor(book: Book, padding: Float, content: Function1<*, *>, content2: Function1<*, *>, changed: Int, variant: Int) : this(variant, book, padding, content, content2, changed)

    override fun invoke(composer: Composer, flags: Int) {
        // The ProductList branch is invoked with flags 0, so changed is not passed on there.
        when (variant) {
            0 -> b_2.h(book as Book, padding, content, content2 as Function1<*, *>, composer, updateChangedFlags(changed or 1))
            1 -> BookTile.show(book as Book, padding, content, content2 as Function1<*, *>, composer, updateChangedFlags(changed or 1))
            else -> @Suppress("UNCHECKED_CAST") (@Composable { ProductList(padding, book as VipUiState, content as (cn.belvolix.data.Product) -> Unit, content2 as () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
