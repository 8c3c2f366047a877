/*
 * Carries search suggestion strings as a nullable list, so callers must handle null.
 */
package cn.belvolix.data

data class SearchSuggestData(
    val suggests: List<String>?
)
