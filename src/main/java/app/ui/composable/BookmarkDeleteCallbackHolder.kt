// The audio sheet's event bus (the main screen's IntEventBus), under the name the sheet imports.
package app.ui.composable

typealias BookmarkDeleteCallbackHolder = event.IntEventBus
