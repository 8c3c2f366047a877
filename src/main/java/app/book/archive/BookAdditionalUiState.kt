/*
 * Immutable UI-layer holder for a nullable, untyped bookList without default.
 */
package app.book.archive

public data class BookAdditionalUiState(
    public val bookList: List<*>?
)
