package app.ui.reader

import org.burnoutcrew.reorderable.ReorderableState

/**
 * The drag state of a reorderable list entry is the reorderable library's ReorderableState (also
 * F9.p_2), the state ReorderableItem takes: the list's axis, the dragged entry's offset (x, y) and,
 * once released, the drag-cancel animation's offset.
 */
typealias DragOffsetState = ReorderableState<*>

fun DragOffsetState.isVertical(): Boolean = isVerticalScroll

fun DragOffsetState.offsetX(): Float = draggingItemLeft

fun DragOffsetState.offsetY(): Float = draggingItemTop
