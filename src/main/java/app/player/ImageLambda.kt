/*
 * Stores the arguments for one of two composable calls on c_2 and makes that call when invoked
 * with a Composer and a changed value. The first constructor takes a WebStyleConfig and a plain
 * callback and keeps the caller's kind. The second takes a BookState and a T1.S_2 callback and
 * always sets kind to 2. invoke picks c_2.e or c_2.d by kind and casts data and callback back to
 * the types that constructor stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.dispatch.data.model.PlaybackTarget as BookState
import app.config.WebStyleConfig
import com.bumptech.glide.c_2

internal class ImageLambda : Function2<Composer, Int, Unit> {
    /**
     * Precondition: the first constructor must get 0 or 1. Any other kind sends invoke to the
     * BookState branch, where casting the stored WebStyleConfig fails with ClassCastException.
     */
    private val kind: Int
    private val startColor: Long
    private val endColor: Long
    private val modifier: Modifier
    /**
     * Typed Any? because it holds a WebStyleConfig or a BookState, depending on the constructor.
     * The callback field works the same way.
     */
    private val data: Any?
    private val callback: Any?
    private val changedFlags: Int
    private val defaultFlags: Int

    constructor(
        startColor: Long,
        endColor: Long,
        modifier: Modifier,
        data: WebStyleConfig,
        callback: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.startColor = startColor
        this.endColor = endColor
        this.modifier = modifier
        this.data = data
        this.callback = callback
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        startColor: Long,
        endColor: Long,
        data: BookState,
        callback: T1.S_2,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 2
        this.startColor = startColor
        this.endColor = endColor
        this.modifier = modifier
        this.data = data
        this.callback = callback
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // ORs bit 1 into the stored flags before updateChangedFlags, so stored flags of 6 go in as
        // 7. The changed argument passed to invoke is not used.
        val updated = updateChangedFlags(changedFlags or 1)
        when (kind) {
            0 ->
                c_2.e(
                    startColor,
                    endColor,
                    modifier,
                    data as WebStyleConfig,
                    callback as () -> Unit,
                    composer,
                    updated,
                    defaultFlags
                )
            // Kind 1 makes the same c_2.e call with the same arguments as kind 0. Every other kind
            // takes the c_2.d call below.
            1 ->
                c_2.e(
                    startColor,
                    endColor,
                    modifier,
                    data as WebStyleConfig,
                    callback as () -> Unit,
                    composer,
                    updated,
                    defaultFlags
                )
            else ->
                c_2.d(
                    startColor,
                    endColor,
                    data as BookState,
                    callback as T1.S_2,
                    modifier,
                    composer,
                    updated,
                    defaultFlags
                )
        }
    }
}
