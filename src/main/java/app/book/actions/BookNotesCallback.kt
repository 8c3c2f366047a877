/*
 * Wraps a BookNotes and its callback as a no-argument function that passes the notes on each run.
 */
package app.book.actions

import io.legado.app.data.entities.BookNotes

class BookNotesCallback(private val callback: (BookNotes) -> Unit, private val notes: BookNotes, private val kind: Int) : Function0<Unit> {
    @Override
    public override operator fun invoke() {
        this.callback(this.notes)
        return
    }
}
