// Compose ui's Modifier.nestedScroll(connection) (NestedScrollModifierKt), on a bare Modifier.
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun b(connection: NestedScrollConnection): Modifier = Modifier.nestedScroll(connection)
}
