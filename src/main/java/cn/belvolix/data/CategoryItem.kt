/*
 * Minimal tab entry with a nullable string id and name, both defaulting to null.
 */
package cn.belvolix.data

data class CategoryItem(
    val id: String? = null,
    val name: String? = null
)
