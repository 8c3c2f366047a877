/*
 * Pairs an ItemType with an optional image Uri.
 */
package io.legado.app.ui.book.bookmark

import android.net.Uri

data class ImageItem(val type: ItemType, val uri: Uri?)
