package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Screens the decompiled route tables call in compiled form (composer, changed and default masks):
 * the phone-login confirm dialog (route Check/{phone}) and the gender picker (route Sex/{sex}).
 */
object UiHelpers {
    /** Shows the phone the code goes to; confirm runs [viewModel], dismiss runs [onDismiss]. */
    fun PhoneLoginDialog(viewModel: () -> Unit, onDismiss: () -> Unit, phone: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        (@Composable {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onClick = viewModel) { Text("确定") } },
                dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
                text = { Text("验证码将发送至 $phone") },
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Lists 男 (1) and 女 (2), marking [sex]; picking one hands its code to [onBack]. */
    fun GenderSelector(sex: Int, onBack: (Int) -> Unit, composer: Composer, changed: Int) {
        (@Composable {
            Column {
                listOf(1 to "男", 2 to "女").forEach { (code, name) ->
                    Text(if (code == sex) "✓ $name" else name, Modifier.clickable { onBack(code) }.padding(16.dp))
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
