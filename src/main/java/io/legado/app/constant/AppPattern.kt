package io.legado.app.constant

/** Patterns the reader checks names against. */
object AppPattern {
    /** Entries of an archive that can be imported as books: the txt files the reader reads. */
    val archiveFilePattern = Regex("(?i).+\\.txt")
}
