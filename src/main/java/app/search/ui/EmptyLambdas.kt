/*
 * Shared lambdas: two no-op click handlers and a factory that returns a new TextFieldValue state
 * on each call.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal val noOpA: () -> Unit = {}
internal val noOpB: () -> Unit = {}
internal val defaultStateLambda: () -> MutableState<TextFieldValue> = {
    mutableStateOf(TextFieldValue(""))
}
