/*
 * Wraps a single nullable string, value1, as an immutable data class.
 */
package com.torsanix.music.db.entities

data class EventValueData(
        val value1 : String?
)
