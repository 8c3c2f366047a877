/*
 * Exposes the lazy list API as plain functions that take a Composer. Each one runs its composable
 * through call with changed 0. Each also turns the default mask and null arguments back into the
 * library's defaults. A mask bit forces a value to the default whatever was passed: 1 resets the
 * index and 2 the offset in I_2. In l_2, 8 turns reverse layout off and 128 turns user scrolling
 * on.
 */
@file:Suppress("UNCHECKED_CAST")

package D

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shrunk foundation.lazy names: the list state, scopes, layout info, LazyColumn/LazyRow.
typealias F_2 = LazyListState
/**
 * The content argument of l_2 is cast to a lambda with this scope as receiver.
 */
typealias h_2 = LazyListScope
typealias b_2 = LazyItemScope
typealias w_2 = LazyListLayoutInfo

/** Calls a composable from a plain function with the caller's composer. */
private fun <T> call(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)

/** rememberLazyListState(index, offset) with its default mask. */
object I_2 {
    // The mask overrides the arguments. For example, index 5, offset 40 and defaults 2 remember a
    // state at item 5 with offset 0. Defaults 3 starts at item 0 with offset 0.
    fun a(index: Int, offset: Int, composer: Composer, defaults: Int): LazyListState = call(composer) {
        rememberLazyListState(if (defaults and 1 != 0) 0 else index, if (defaults and 2 != 0) 0 else offset)
    }
}

/** LazyDslKt: `a` LazyColumn, `c` LazyRow, each with its default mask (null stands for a default too). */
object l_2 {
    fun a(
        modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        arrangement: Arrangement.Vertical?, alignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = call(composer) {
        // A null state is replaced by a freshly remembered one, and null padding becomes 0 dp. A
        // null arrangement becomes Bottom when reverseLayout is passed true, otherwise Top. For
        // example, reverseLayout true with defaults 8 lays out top-down, and userScrollEnabled
        // false with defaults 128 still scrolls.
        LazyColumn(
            modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp),
            reverseLayout && defaults and 8 == 0, arrangement ?: if (reverseLayout) Arrangement.Bottom else Arrangement.Top,
            alignment ?: Alignment.Start, flingBehavior ?: androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(),
            userScrollEnabled || defaults and 128 != 0, content as LazyListScope.() -> Unit,
        )
    }

    fun c(
        modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        arrangement: Arrangement.Horizontal?, alignment: Alignment.Vertical?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = call(composer) {
        // Mirrors the column rules along the other axis: End or Start for the arrangement, Top for
        // the alignment.
        LazyRow(
            modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp),
            reverseLayout && defaults and 8 == 0, arrangement ?: if (reverseLayout) Arrangement.End else Arrangement.Start,
            alignment ?: Alignment.Top, flingBehavior ?: androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior(),
            userScrollEnabled || defaults and 128 != 0, content as LazyListScope.() -> Unit,
        )
    }
}
