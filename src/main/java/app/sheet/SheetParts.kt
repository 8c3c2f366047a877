// The audio sheet's shared parts: the window sides its content keeps clear of, and its footer with
// the playlist button.
@file:Suppress("UNCHECKED_CAST")

package app.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import event.IntEventBus

object SheetParts {
    /** WindowInsetsSides Horizontal + Top, packed. */
    const val insetSides = 31

    /** The footer: its button opens the playlist ([onPlaylist]). */
    fun sheetFooter(bus: IntEventBus, onCollapse: () -> Unit, onPlaylist: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp)) {
                Text("\u64ad\u653e\u5217\u8868", Modifier.clickable(onClick = onPlaylist).padding(8.dp), Color(0xFF333333), 15.sp)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
