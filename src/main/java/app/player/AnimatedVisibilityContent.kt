/*
 * Reusable content for an AnimatedVisibility block: a 37 dp square with a black background at 0.6
 * alpha, and the ic_replay_30 drawable centered inside it and tinted with the theme's onSurface
 * color.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torsanix.music.R

val AnimatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .size(37.dp)
            .background(color = Color.Black.copy(alpha = 0.6f))
    ) {
        // The null contentDescription gives accessibility services no label for this icon.
        Icon(
            painter = painterResource(R.drawable.ic_replay_30),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
