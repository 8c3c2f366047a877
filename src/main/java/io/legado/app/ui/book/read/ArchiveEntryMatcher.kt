/*
 * Wraps one stored entry name as a single-argument predicate over names.
 */
package io.legado.app.ui.book.read

class ArchiveEntryMatcher(private val archiveEntryName: String) : (String) -> Boolean {
    override fun invoke(name: String): Boolean {
        return V8.h_2.u0(name, archiveEntryName, false)
    }
}
