/*
 * Pairs a title with a description; only the title can be reassigned after construction.
 */
package cn.belvolix.data

data class Desc(
    var title: String?,
    val desc: String?
)
