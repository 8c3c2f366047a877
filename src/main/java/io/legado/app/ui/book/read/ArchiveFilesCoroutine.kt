/*
 * Lists the entry names inside the archive at the given Uri and keeps only those that
 * ArchiveEntryFilter accepts.
 */
package io.legado.app.ui.book.read

import android.net.Uri
import io.legado.app.utils.ArchiveUtils

suspend fun archiveFiles(archiveFileUri: Uri) =
    ArchiveUtils.getArchiveFilesName(archiveFileUri, ArchiveEntryFilter)
