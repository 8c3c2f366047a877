package app.book.sync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.legado.app.data.entities.BookNotes

// The note list items (NoteComposables.NoteItem, NoteScreen's BookNotesItem) as their compiled
// restart lambda calls them, with an explicit composer.

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun NoteComposables.NoteItem(notes: BookNotes, composer: Composer, changed: Int) =
    (@Composable { NoteItem(notes) } as (Composer, Int) -> Unit)(composer, 0)

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun BookNotesItem(notes: BookNotes, composer: Composer, changed: Int) =
    (@Composable { BookNotesItem(notes) } as (Composer, Int) -> Unit)(composer, 0)
