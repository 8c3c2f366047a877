// The playlist's song row: UiUtils.SongListItem, its thumbnail content leading the artwork.
package items

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.UiUtils
import com.torsanix.music.db.entities.SongEntity

@Composable
fun PlayListItem(
    song: SongEntity,
    modifier: Modifier,
    isActive: Boolean,
    trailingContent: @Composable RowScope.() -> Unit,
    thumbnailContent: @Composable RowScope.() -> Unit,
) = UiUtils.SongListItem(song, modifier, isActive, thumbnailContent, trailingContent)
