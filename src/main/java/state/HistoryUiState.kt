package state

import com.torsanix.music.db.entities.SongEntity

/** The playlist sheet's selection: in select mode ([isEdit], read as [isSelecting]) and the songs picked. */
data class HistoryUiState(
    val isEdit: Boolean = false,
    val selected: List<SongEntity>? = null,
) {
    val isSelecting: Boolean get() = isEdit
}
