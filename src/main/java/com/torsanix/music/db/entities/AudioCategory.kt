/*
 * Holds one category entry; every field except cardSize may be null.
 */
package com.torsanix.music.db.entities

data class AudioCategory(
        val secondCategoryId : String? ,
        val secondCategoryName : String?,
        val coverImage : String?,
        val description : String?,
        val cardSize : Int
)
