/*
 * Room type converters between nullable date-times and nullable longs; a null passes through
 * unchanged in either direction.
 */
package com.torsanix.music.db

import androidx.room.TypeConverter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Stores LocalDateTime as epoch milliseconds (UTC).
 */
class Converters {
    @TypeConverter
    fun dateToTimestamp(date: LocalDateTime?): Long? = date?.toInstant(ZoneOffset.UTC)?.toEpochMilli()

    /**
     * Reads at UTC like dateToTimestamp, so a round trip gives back the date-time truncated to the
     * millisecond.
     */
    @TypeConverter
    fun timestampToDate(value: Long?): LocalDateTime? =
        value?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC) }
}
