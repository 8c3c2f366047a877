/*
 * Room stores each search string as one searchHistory row; an id of 0 lets Room generate the key
 * on insert.
 */
package io.legado.app.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "searchHistory")
data class SearchHistory(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var searchValue: String = ""
)
