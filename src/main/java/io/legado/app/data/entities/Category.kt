/*
 * Holds one second-level category; every field except cardSize may be null.
 */
package io.legado.app.data.entities

data class Category (
    val secondCategoryId:String?,
    val secondCategoryName:String?,
    val coverImage:String?,
    val description:String?,
    val cardSize:Int
)
