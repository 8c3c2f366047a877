package y9

// The app's two-slot title row, as y9.d_2.f draws it (Compose foundation's Row and material3's Text).

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/** [leading], then [title] (in [titleStyle]) over [subtitle], then [trailing]; a null text is left out. */
@Composable
internal fun TitleRow(
    title: String?,
    subtitle: String?,
    titleStyle: SpanStyle,
    leading: @Composable RowScope.() -> Unit,
    trailing: @Composable RowScope.() -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        leading()
        Column(Modifier.weight(1f)) {
            if (title != null) Text(AnnotatedString(title, titleStyle))
            if (subtitle != null) Text(subtitle)
        }
        trailing()
    }
}
