package com.bumptech.glide

// A merged static bag (not Glide): Compose's Spacer called with an explicit Composer, Hilt's
// EntryPoints lookup and Compose text's resolveDefaults.

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.LayoutDirection
import dagger.hilt.EntryPoints

object c_2 {
    /** Spacer(modifier) */
    @JvmStatic
    fun f(composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** EntryPoints.get(component, entryPoint) */
    @JvmStatic
    fun <T> y(entryPoint: Class<T>, component: Any): T = EntryPoints.get(component, entryPoint)

    /** resolveDefaults(style, direction) */
    @JvmStatic
    fun U(style: TextStyle, direction: LayoutDirection): TextStyle = resolveDefaults(style, direction)
}
