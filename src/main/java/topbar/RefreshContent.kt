/*
 * Holds the refresh button's icon as a stored composable lambda.
 */
package topbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The refresh button's face: a grey refresh arrow. */
object RefreshContent {
    /**
     * Kept as a static field so every caller reuses one lambda; the 8dp padding surrounds the
     * arrow on every side.
     */
    @JvmField
    val icon: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, null, Modifier.padding(8.dp), tint = Color(0xFF4C4C4C)) }
}
