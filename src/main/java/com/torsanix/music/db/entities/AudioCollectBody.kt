/*
 * Pairs a non-null bookId with an integer status, both read-only.
 */
package com.torsanix.music.db.entities

data class AudioCollectBody(
        val bookId: String,
        val status : Int
)
