// ComposeUiUtils.AudioScreen's names for the player sheet's pieces: its state is the player
// sheet's controller (app.transition.PlayerController), its host the controller's drag connection
// (app.transition.DraggableNestedScroll), which the player sheet host provides.
package sheet

import androidx.compose.runtime.staticCompositionLocalOf

typealias AudioSheetState = app.transition.PlayerController

typealias SheetHost = app.transition.DraggableNestedScroll

object SheetLocals {
    @JvmField
    val host = staticCompositionLocalOf<SheetHost> { error("No player sheet host provided") }
}
