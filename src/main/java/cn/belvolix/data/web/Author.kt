/*
 * Holds one author's ID and name; toMediaMetadata joins these names with commas.
 */
package cn.belvolix.data.web

data class Author(
    // 用户ID
    val userId: String,
    // 用户名
    val userName: String
)
