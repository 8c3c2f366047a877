/*
 * Pairs an integer key with an optional value, which defaults to null.
 */
package com.torsanix.music.db.entities

data class EventData(
        val key : Int,
        val value: EventValueData ?= null
)
