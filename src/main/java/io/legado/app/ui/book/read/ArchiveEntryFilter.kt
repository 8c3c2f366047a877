/*
 * Accepts an archive entry name only when the whole name matches AppPattern.archiveFilePattern.
 */
package io.legado.app.ui.book.read

import io.legado.app.constant.AppPattern

/** Archive-entry predicate. */
object ArchiveEntryFilter : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it.matches(AppPattern.archiveFilePattern)
    }
}
