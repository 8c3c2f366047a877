package io.legado.app.lib.dialogs

/** One action of a popup menu: the label shown and the type its callback acts on. */
data class PopupItem(val text: String, val type: String)
