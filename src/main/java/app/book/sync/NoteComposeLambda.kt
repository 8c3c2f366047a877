/*
 * Re-invokes one note composable with the stored notes, passing the stored index with bit 0 forced
 * on as its changed flags.
 */
package app.book.sync

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import io.legado.app.data.entities.BookNotes

/**
 * Restart lambdas for the note composables.
 * Mode 0 = NoteItem composable, otherwise BookNotesItem composable.
 */
class NoteComposeLambda(
  @JvmField val notes: BookNotes,
  @JvmField val index: Int,
  @JvmField val mode: Int,
) : (Any?, Any?) -> Any {
  override fun invoke(first: Any?, second: Any?): Any {
    // The incoming flags in second are cast and ignored.
    val composer = first as Composer
    (second as Number).toInt()
    when (mode) {
      // index or 1 sets bit 0, e.g. index 4 becomes 5.
      0 -> NoteComposables.NoteItem(notes, composer, updateChangedFlags(index or 1))
      else -> BookNotesItem(notes, composer, updateChangedFlags(index or 1))
    }
    return Unit
  }
}
