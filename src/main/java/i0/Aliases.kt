@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins androidx.compose.ui.focus.FocusManager (d_2, and e_2 where the shrunk code casts to its
// implementation): b(direction) is moveFocus(FocusDirection(direction)).
package i0

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

typealias d_2 = FocusManager
typealias e_2 = FocusManager

fun FocusManager.b(direction: Int): Boolean = moveFocus(FocusDirection(direction))
