package app.transition

/** The player sheet's nested scroll connection (DraggableNestedScroll kind 0, on its controller). */
typealias SheetNestedScrollConnection = DraggableNestedScroll
