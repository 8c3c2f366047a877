/*
 * A single-line Compose text field that holds its own text, cuts each edit to a length limit and
 * reports the cut text upward.
 */
package input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * One-line text field seeded from value and capped at maxLength characters; an empty field shows
 * "请输入" in placeholderStyle. onValueChange gets the text after each edit.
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
    // Keyed on value: a new value from the caller resets the text, while the same value keeps
    // local edits across recompositions.
    var text by remember(value) { mutableStateOf(value) }
    // Each edit is cut before it is stored and reported, e.g. maxLength 5 with a pasted "abcdefg"
    // gives "abcde"; maxLength must not be negative, as take rejects it.
    BasicTextField(
        value = text,
        onValueChange = {
            text = it.take(maxLength)
            onValueChange(text)
        },
        modifier = modifier,
        textStyle = textStyle,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        decorationBox = { inner -> Box { if (text.isEmpty()) Text("请输入", style = placeholderStyle); inner() } }
    )
}
