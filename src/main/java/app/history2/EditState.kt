/*
 * Tracks whether edit mode is on and which songs are selected.
 */
package app.history2

import com.torsanix.music.db.entities.SongEntity

data class EditState(
    val isEdit: Boolean,
    val selected: List<SongEntity>?,
)
