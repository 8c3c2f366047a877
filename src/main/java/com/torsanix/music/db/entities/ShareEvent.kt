/*
 * Groups five nullable strings with two integer fields, favoriteStatus and shareScope, immutably.
 */
package com.torsanix.music.db.entities

data class ShareEvent(
        val title :String?,
        val desc :String?,
        val imgUrl :String?,
        val pageUrl :String?,
        val authorNames :String?,
        val favoriteStatus :Int,
        val shareScope :Int
)
