/*
 * Holds row renderers as composable function values, each taking one entity and delegating to an
 * item composable, so they can be passed wherever a typed row renderer is expected. NOTES_SHARE
 * and NOTES_EXPORT use the same composable, and NOTE_PINNED_DISPLAY and NOTE_DISPLAY differ only
 * in the Boolean passed to BookNoteItem.
 */
package app.book.sync

import androidx.compose.runtime.Composable

import app.book.purchase.PurchasedBookItem

import cn.belvolix.data.DownloadItem

import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.BookNote
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.PurchasedBook

object NoteListRenderers {
    val NOTES_DISPLAY: @Composable (BookNotes) -> Unit = { NoteComposables.NoteItem(it) }

    val COLLECT_DISPLAY: @Composable (BookCollect) -> Unit = { com.bumptech.glide.c_2.o(it) }

    val DOWNLOAD_DISPLAY: @Composable (DownloadItem) -> Unit = { com.bumptech.glide.d_2.n(it) }

    val NOTE_PINNED_DISPLAY: @Composable (BookNote) -> Unit = { BookNoteItem(it, true) }

    val NOTE_DISPLAY: @Composable (BookNote) -> Unit = { BookNoteItem(it, false) }

    val NOTES_SHARE: @Composable (BookNotes) -> Unit = { BookNotesItem(it) }

    val NOTES_EXPORT: @Composable (BookNotes) -> Unit = { BookNotesItem(it) }

    val PURCHASED_DISPLAY: @Composable (PurchasedBook) -> Unit = { PurchasedBookItem(it) }
}
