// Joins org.burnoutcrew.reorderable: ReorderableState and ItemPosition.
package F9

import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.ReorderableState

typealias p_2 = ReorderableState<*>
typealias f_2 = ItemPosition

/**
 * Gives callers the moved item's index under the shrunk name a.
 */
val ItemPosition.a: Int get() = index
