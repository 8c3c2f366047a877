/*
 * Captures one composable call's arguments so the call can be repeated as a (Composer, Int)
 * function, choosing SongListContent.content or SongListItem by a kind tag. Both public
 * constructors pack differently typed arguments into shared untyped slots, which invoke casts back
 * by kind.
 */
package app.ui.composable

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.items.SongListItem
import com.torsanix.music.db.entities.SongEntity
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// kind 0 restarts SongListContent.content, kind 1 restarts SongListItem
class MusicComposableLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val first: Any?,
    private val modifier: Modifier,
    private val second: Any?,
    private val textVisible: Boolean,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * Puts songListState in first and songItemState in second, matching the casts in invoke.
     */
    constructor(songListContent: SongListContent, songListState: SongListState, modifier: Modifier, songItemState: SongItemState, textVisible: Boolean, changed: Int, default: Int) :
        this(0, songListContent, songListState, modifier, songItemState, textVisible, changed, default)

    /**
     * isActive goes into the textVisible slot and reaches SongListItem as its third argument;
     * leading and trailing content fill first and second.
     */
    constructor(song: SongEntity, modifier: Modifier, isActive: Boolean, leadingContent: Function3<Any?, Composer?, Int, Unit>, trailingContent: Function3<Any?, Composer?, Int, Unit>, changed: Int, default: Int) :
        this(1, song, leadingContent, modifier, trailingContent, isActive, changed, default)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer?, `$changed`: Int) {
        // The $changed argument is ignored; each branch instead passes the captured changed with
        // bit 0 set through updateChangedFlags.
        when (kind) {
            0 -> (target as SongListContent).content(first as SongListState, modifier, second as SongItemState, textVisible, composer, updateChangedFlags(changed or 1), default)
            else -> SongListItem(
                target as SongEntity,
                modifier,
                textVisible,
                first as Function3<Any?, Composer?, Int, Unit>,
                second as Function3<Any?, Composer?, Int, Unit>,
                composer,
                updateChangedFlags(changed or 1),
                default
            )
        }
    }
}
