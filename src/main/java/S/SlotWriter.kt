// Joins the Compose runtime's SlotWriter (D0_2, internal to the runtime) with the members the
// compiled code reads: t its parent group, s the end of its current group, F skipToGroupEnd, i endGroup.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package S

import androidx.compose.runtime.SlotWriter

typealias D0_2 = SlotWriter

val SlotWriter.t: Int get() = parent
val SlotWriter.s: Int get() = currentGroupEnd
fun SlotWriter.F() = skipToGroupEnd()
fun SlotWriter.i() = endGroup()
