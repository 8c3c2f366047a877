package io.legado.app.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Total reading time of one book, in milliseconds.
 */
@Entity(tableName = "readRecord")
data class ReadRecord(
    @PrimaryKey
    var bookId: String = "",
    var bookName: String = "",
    var readTime: Long = 0L,
    var lastRead: Long = System.currentTimeMillis(),
)
