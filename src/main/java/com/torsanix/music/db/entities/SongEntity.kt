/*
 * Maps each row of Room's song table to this class, keyed by id; position is the only var, every
 * other field is fixed once built.
 */
package com.torsanix.music.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = "song")
data class SongEntity(
    @PrimaryKey
    val id: String,
    val url: String,
    val title: String, // title
    val duration: Int = -1, // 总时长
    val currentPosition : Long = 0, // 上次播放到的位置
    val thumbnailUrl: String? = null, //url
    val artistName: String? = null,
    val totalPlayTime: Long = 0L,
    val inLibrary: LocalDateTime? = null,
    var position: Int = 0, //位置
)
