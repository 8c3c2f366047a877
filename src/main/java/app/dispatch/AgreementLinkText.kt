package app.dispatch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.agreement.ProtocolLinkAction

/**
 * The agreement links alone: each hands the config's URL-encoded user / privacy protocol address
 * to [onLinkClick], and does nothing while the config has none.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AgreementLinkText(modifier: Modifier, onLinkClick: (String) -> Unit) {
    val open = onLinkClick as (Any?) -> Unit
    Row(modifier) {
        Text("《用户协议》", Modifier.clickable(onClick = ProtocolLinkAction(open, 5)), color = Color(0xFFC30D23))
        Text("《隐私政策》", Modifier.clickable(onClick = ProtocolLinkAction(open, 6)), color = Color(0xFFC30D23))
    }
}
