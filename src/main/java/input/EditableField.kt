package input

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle

/**
 * One-line text field seeded from value and capped at maxLength characters; an empty field shows
 * "请输入" in placeholderStyle. onValueChange gets the text when editing ends (focus lost or IME
 * action).
 */
@Composable
fun EditableField(
    value: String,
    maxLength: Int,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    placeholderStyle: TextStyle,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit
) {
    var text by remember(value) { mutableStateOf(value) }
    var focused by remember { mutableStateOf(false) }
    BasicTextField(
        value = text,
        onValueChange = { text = it.take(maxLength) },
        modifier = modifier.onFocusChanged {
            if (focused && !it.isFocused) onValueChange(text)
            focused = it.isFocused
        },
        textStyle = textStyle,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions { onValueChange(text) },
        decorationBox = { inner -> if (text.isEmpty()) Text("请输入", style = placeholderStyle) else inner() }
    )
}
