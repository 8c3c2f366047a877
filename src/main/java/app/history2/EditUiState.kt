/*
 * Carries the edit mode flag and the list of selected songs, which may be null.
 */
package app.history2

import com.torsanix.music.db.entities.SongEntity

data class EditUiState(
    val isEdit: Boolean,
    val selected: List<SongEntity>?
) {
}
