package io.legado.app.data.entities

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class SearchHistory(
    var id: Int = 0,
    var searchValue: String = ""
)
