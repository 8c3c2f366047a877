// A merged static bag (not the media-session compat library): splitties' appCtx, Guava's
// lenientFormat and Futures.getDone, DataStore's edit, Compose's painterResource, IntSize packing,
// FontLoadingStrategy / TextOverflow equality and FontLoadingStrategy's name, the app's book summary row, the app's e-ink
// page-turn modifier, and the app's MediaItem <-> song (PlaybackTarget tag) mapping. The shrinker
// merged these statics into Material's CornerTreatment, so the one caller that names b_2 as a type
// names CornerTreatment instead.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package android.support.v4.media.session

import android.content.Context
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.media3.common.MediaItem
import app.dispatch.data.model.PlaybackTarget
import app.dispatch.data.model.toMediaItem
import app.ui.common.UiUtils
import cn.belvolix.data.Book
import com.torsanix.music.db.entities.SongEntity
import com.google.common.base.Strings
import com.google.common.util.concurrent.Futures
import java.util.concurrent.Future
import kotlin.math.abs
import splitties.init.appCtx

object b_2 {
    @JvmStatic
    fun F(): Context = appCtx

    @JvmStatic
    fun X(template: String?, vararg args: Any?): String = Strings.lenientFormat(template, *args)

    /** The value of a future that is already done. */
    @JvmStatic
    fun L(future: Future<*>): Any? = Futures.getDone(future as Future<Any?>)

    suspend fun w(dataStore: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        dataStore.edit(transform)

    private val painter: @Composable (Int) -> Painter = { id -> painterResource(id) }

    /** painterResource(id) */
    @JvmStatic
    fun Y(composer: Composer, id: Int): Painter = (painter as (Int, Composer, Int) -> Painter)(id, composer, 0)

    /** A book's summary row (UiUtils.BookSummaryItem) with an explicit composer; a tap hands the book to [onClick]. */
    @JvmStatic
    fun d(book: Book, onClick: (Book) -> Unit, composer: Composer, changed: Int) {
        val row: @Composable () -> Unit = { UiUtils.BookSummaryItem(book, onClick) }
        (row as (Composer, Int) -> Unit)(composer, 0)
    }

    /** IntSize(width, height), as its packed Long. */
    @JvmStatic
    fun e(width: Int, height: Int): Long = IntSize(width, height).packedValue

    /** IntSize.toSize(), both as packed Longs. */
    @JvmStatic
    fun h0(size: Long): Long = IntSize(size).toSize().packedValue

    /** FontLoadingStrategy equality on the packed values. */
    @JvmStatic
    fun x(strategy: Int, other: Int): Boolean = strategy == other

    /** TextOverflow equality on the packed values. */
    @JvmStatic
    fun y(overflow: Int, other: Int): Boolean = overflow == other

    @JvmStatic
    fun i0(strategy: Int): String = FontLoadingStrategy(strategy).toString()

    /**
     * The e-ink page turn: a drag is not scrolled but ends in one page turn, forwards for a drag
     * up or to the left, backwards for a drag down or to the right.
     */
    @JvmStatic
    @JvmOverloads
    fun k(modifier: Modifier, onPrevious: () -> Unit, onNext: () -> Unit, composer: Composer? = null): Modifier =
        modifier.pointerInput(onPrevious, onNext) {
            var dx = 0f
            var dy = 0f
            detectDragGestures(
                onDragStart = { dx = 0f; dy = 0f },
                onDragEnd = {
                    val distance = if (abs(dy) >= abs(dx)) dy else dx
                    if (abs(distance) > viewConfiguration.touchSlop) {
                        if (distance < 0) onNext() else onPrevious()
                    }
                },
            ) { change, amount ->
                change.consume()
                dx += amount.x
                dy += amount.y
            }
        }

    /** The song a queued MediaItem plays: the PlaybackTarget carried as its tag. */
    @JvmStatic
    fun O(mediaItem: MediaItem): PlaybackTarget? = mediaItem.localConfiguration?.tag as? PlaybackTarget

    /** A stored song as a MediaItem, tagged with its PlaybackTarget. */
    @JvmStatic
    fun g0(song: SongEntity): MediaItem = PlaybackTarget(
        song.id, song.url, song.title, song.artistName, song.duration,
        song.currentPosition, song.totalPlayTime, song.thumbnailUrl,
    ).toMediaItem()

    /** The app's grid (CellGrid.kt) with the caller's composer; [content] draws one item. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(items: List<Any?>, columns: Int, spacing: Float, rowSpacing: Float, contentPadding: androidx.compose.foundation.layout.PaddingValues,
          content: (Any?, Any?, Any?) -> Any?, composer: Composer, changed: Int, defaults: Int) {
        val grid: @Composable () -> Unit = {
            CellGrid(items, columns, spacing, rowSpacing, contentPadding) { content(it, androidx.compose.runtime.currentComposer, 0) }
        }
        (grid as (Composer, Int) -> Unit)(composer, 0)
    }
}
