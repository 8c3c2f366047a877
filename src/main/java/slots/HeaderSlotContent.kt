/*
 * Draws a 24dp spinner centred in a full-width box that has 12dp of padding on every side.
 */
package slots

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The swipe-refresh header: a small spinner above the list while it refreshes. */
@Composable
fun HeaderSlotContent() {
    // fillMaxWidth lets Alignment.Center centre the spinner across the whole width.
    Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
        // A 2dp stroke keeps the ring thin at this small size.
        CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}
