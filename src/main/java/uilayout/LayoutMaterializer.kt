// Joins uilayout.LayoutMaterializer to Compose ui's materializerOf (LayoutKt).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uilayout

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf

object LayoutMaterializer {
    /** The node's modifier materializer, invoked as (SkippableUpdater, composer, 0). */
    fun materialize(modifier: Modifier): ComposableLambda = materializerOf(modifier) as ComposableLambda
}
