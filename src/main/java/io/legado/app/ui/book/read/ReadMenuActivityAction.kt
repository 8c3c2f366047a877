/*
 * Action that casts the menu's activity to ReadBookActivity and calls onMenuAction; the cast
 * throws for any other activity.
 */
package io.legado.app.ui.book.read

fun ReadMenuActivityAction(menu: ReadMenu): () -> Unit = {
    (menu.activity as ReadBookActivity).onMenuAction()
}
