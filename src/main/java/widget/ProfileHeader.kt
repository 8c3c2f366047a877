package widget

// A page header (Compose foundation and material3): a leading control and a centred title.

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** [title] in [titleStyle], centred in a 44dp bar, [leadingController] at its start. */
@Composable
fun ProfileHeader(title: String, titleStyle: TextStyle, leadingController: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().height(44.dp)) {
        Box(Modifier.align(Alignment.CenterStart)) { leadingController() }
        Text(title, Modifier.align(Alignment.Center), style = titleStyle)
    }
}
