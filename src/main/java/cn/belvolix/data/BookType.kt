/*
 * Pairs a nullable book type id with its name, neither having a default.
 */
package cn.belvolix.data

data class BookType(
    val bookTypeId: String?,
    val bookTypeName: String?
)
