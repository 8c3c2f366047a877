@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Shrunk BoxScopeInstance: `a` is the scope, its `a` align and `b` matchParentSize. */
object b_2 {
    @JvmField val a = Scope

    object Scope : BoxScope by BoxScopeInstance {
        fun a(modifier: Modifier, alignment: Alignment): Modifier = modifier.align(alignment)

        fun b(): Modifier = Modifier.matchParentSize()
    }
}
