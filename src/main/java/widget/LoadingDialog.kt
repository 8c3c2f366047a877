package widget

// A blocking busy dialog (Compose ui Dialog with material3's CircularProgressIndicator).

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
fun LoadingDialog() = Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
