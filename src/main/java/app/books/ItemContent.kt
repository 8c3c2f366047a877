/*
 * Holds one shared lazy-list item lambda, which passes the current composer and a value built from
 * Modifier and 24.dp onward.
 */
package app.books

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ItemContent {
    val content: @Composable LazyItemScope.() -> Unit = {
        com.bumptech.glide.c_2.f(currentComposer, androidx.compose.foundation.layout.d_2.f(Modifier, 24.dp))
    }
}
