/*
 * Draws the leading thumbnail of a history row in one of two forms, chosen by the edit flag. In
 * edit mode it is a small round checkbox image that shows whether the song is selected. Otherwise
 * it is a 30 dp rounded tile with a tinted heart icon. Both forms call the same onClick, which the
 * rows pass in as the song's play handler.
 */
package app.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torsanix.music.R
import com.torsanix.music.db.entities.SongEntity
import state.HistoryUiState

// 封面内容
@Composable
fun thumbnail(
    uiState: State<HistoryUiState>,
    song: SongEntity,
    cornerRadius: State<Dp>,
    isActive: Boolean,
    changelogPlayer: State<Boolean>,
    onClick: () -> Unit,
) {
    if (uiState.value.isEdit) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(24.dp))
                .clickable { onClick() }
        ) {
            Image(
                painter = painterResource(id = if (uiState.value.selected?.contains(song) == true) R.drawable.check else R.drawable.uncheck),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(22.dp)
            )
        }
    } else {
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(RoundedCornerShape(cornerRadius.value))
                .background(Color(0x1AC30D23))
                .clickable { onClick() }
        ) {
            Image(
                painter = painterResource(
                    id = if (isActive && changelogPlayer.value) R.drawable.heart_on else R.drawable.heart_off
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(15.dp),
                colorFilter = ColorFilter.tint(Color(0xFFC30D23))
            )
        }
    }
}
