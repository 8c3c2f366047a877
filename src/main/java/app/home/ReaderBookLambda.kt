/*
 * Restart function that keeps two unrelated call shapes in one set of generic fields and picks the
 * call by kind. The first public constructor takes kind from its caller. The second always sets
 * kind 2 and stores its transition, modifier, selector, enter, exit and callbacks in fields named
 * for the other shape. invoke must therefore cast each field back in that same order.
 */
package app.home

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.ui.common.UiUtils
import cn.belvolix.data.Book

// Restart lambda shared by the recommendation section (kinds 0 and 1) and an animated-visibility call (kind 2).
class ReaderBookLambda private constructor(
    private val kind: Int,
    private val title: Any,
    private val books: Any,
    private val onBookClick: Function1<*, *>,
    private val onRetry: Any,
    private val onFavorite: Any,
    private val onBack: Function<*>,
    private val onClose: Function<*>,
    private val flags: Int,
    private val scrollOffset: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The fields keep this order; kind comes last in this signature but first in the primary
     * constructor.
     */
    constructor(
        title: String,
        books: List<*>,
        onBookClick: Function1<*, *>,
        onRetry: Function1<*, *>,
        onFavorite: Function1<*, *>,
        onBack: Function1<*, *>,
        onClose: Function1<*, *>,
        flags: Int,
        scrollOffset: Int,
        kind: Int
    ) : this(kind, title, books, onBookClick, onRetry, onFavorite, onBack, onClose, flags, scrollOffset)

    /**
     * Mapping: title holds transition, books holds modifier, onBookClick holds selector, onRetry
     * holds enter, onFavorite holds exit, onBack holds onTransition and onClose holds content.
     */
    constructor(
        transition: x.g0_2,
        selector: Function1<*, *>,
        modifier: Modifier,
        enter: w.B_2,
        exit: w.C_2,
        onTransition: Function2<*, *, *>,
        content: Function3<*, *, *, *>,
        flags: Int,
        scrollOffset: Int
    ) : this(2, transition, modifier, selector, enter, exit, onTransition, content, flags, scrollOffset)

    override fun invoke(composer: Composer, changed: Int) {
        // This value is only passed on by the animation call; kinds 0 and 1 pass 0 as changed.
        val dirty = updateChangedFlags(flags or 1)
        when (kind) {
            // Kinds 0 and 1 take the same path; any other kind, not just 2, goes to the animation
            // call.
            0, 1 -> {
                @Suppress("UNCHECKED_CAST")
                (@Composable {
                    UiUtils.RecommendationSection(title as String, books as List<Book?>, onBookClick as (Book) -> Unit, onRetry as (Book) -> Unit,
                        onFavorite as (Book) -> Unit, onBack as (Book) -> Unit, onClose as ((Book) -> Unit)?)
                } as (Composer, Int) -> Unit)(composer, 0)
            }
            else -> {
                // These casts undo the second constructor's mapping, so an instance given kind 2
                // through the first constructor fails them.
                androidx.compose.animation.a_2.a(
                    title as x.g0_2,
                    onBookClick,
                    books as Modifier,
                    onRetry as w.B_2,
                    onFavorite as w.C_2,
                    onBack as Function2<*, *, *>,
                    onClose as Function3<*, *, *, *>,
                    composer,
                    dirty,
                    scrollOffset
                )
            }
        }
    }
}
