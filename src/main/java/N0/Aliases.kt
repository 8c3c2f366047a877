@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins androidx.compose.ui.text.input: TextFieldValue (t_2: b_4 its selection as a packed Long,
// c its composition), OffsetMapping (o_2: b originalToTransformed) and ImeAction (l_2, from its Int).
package N0

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

typealias t_2 = TextFieldValue
typealias o_2 = OffsetMapping
typealias l_2 = ImeAction

operator fun ImeAction.Companion.invoke(value: Int): ImeAction = listOf(ImeAction.Unspecified, ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search,
    ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done).first { it.value == value }

/** TextFieldValue(text, selection) with no composition; defaults bit 1 (value 2) leaves the selection at TextRange.Zero. */
fun t_2(text: String, selection: Long, defaults: Int): TextFieldValue =
    TextFieldValue(text, if (defaults and 2 != 0) TextRange.Zero else TextRange(selection))

val TextFieldValue.b_4: Long get() = selection.packedValue
val TextFieldValue.c: TextRange? get() = composition
fun OffsetMapping.b(offset: Int): Int = originalToTransformed(offset)
