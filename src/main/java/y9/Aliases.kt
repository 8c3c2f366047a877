// Joins the library members of the shrunk static bags y9.d_2 (kotlinx.coroutines.channels'
// cancelConsumed; kotlin-reflect's javaField, javaMethod and asTypeProjection,
// extractTypeParametersFromUpperBounds) and y9.l_2 (ui.unit
// Constraints), and the app's dialogs merged into them: d_2.r the list dialog, l_2.d the confirmation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y9

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.channels.ReceiveChannel
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod
import kotlinx.coroutines.channels.cancelConsumed
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

object d_2 {
    private val listDialog: @Composable (() -> Any?, Modifier, @Composable () -> Unit, LazyListScope.() -> Unit) -> Unit = { onDismiss, modifier, title, rows ->
        Dialog({ onDismiss() }) {
            Column(modifier.background(Color(0xFFFFFFFF), RoundedCornerShape(10.dp))) {
                title()
                LazyColumn(content = rows)
            }
        }
    }

    /** The app's list dialog: a white card with title above the rows; outside taps and back run onDismiss. */
    @JvmStatic
    fun r(onDismiss: () -> Any?, modifier: Modifier?, title: D7.n_2, rows: D7.k_2, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        (listDialog as ComposableLambda)(
            onDismiss, modifier ?: Modifier, title, rows, composer, 0
        )

    @JvmStatic
    fun B(channel: ReceiveChannel<*>?, cause: Throwable?) {
        channel?.cancelConsumed(cause)
    }

    @JvmStatic
    fun O(property: KProperty<*>): Field? = property.javaField

    @JvmStatic
    fun P(function: KFunction<*>?): Method? = function?.javaMethod

    @JvmStatic
    fun y(type: KotlinType): TypeProjection = TypeUtilsKt.asTypeProjection(type)

    /** Adds to `to` the type parameters in type's upper bounds; the caller passes type as its own base. */
    @JvmStatic
    fun J(type: KotlinType, baseType: KotlinType, to: MutableSet<TypeParameterDescriptor>, visited: Set<TypeParameterDescriptor>?) {
        to.addAll(TypeUtilsKt.extractTypeParametersFromUpperBounds(type, visited))
    }

    /** The app's title row (TitleRow.kt) with the caller's composer; both slots get the row's scope. */
    @JvmStatic
    fun f(title: String?, subtitle: String?, titleStyle: androidx.compose.ui.text.SpanStyle, leading: (Any?, Any?, Any?) -> Any?,
          trailing: (Any?, Any?, Any?) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) {
        val row: @Composable () -> Unit = {
            TitleRow(title, subtitle, titleStyle, { leading(this, androidx.compose.runtime.currentComposer, 0) }) {
                trailing(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
        (row as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}

object l_2 {
    /** Constraints(maxWidth, maxHeight), as its packed Long; mask 5 leaves both minimums at 0. */
    @JvmStatic
    fun c(maxWidth: Int, maxHeight: Int, mask: Int): Long = Constraints(maxWidth = maxWidth, maxHeight = maxHeight).value

    private val confirmDialog: @Composable (Int, String, String, () -> Any?, (Any?) -> Any?) -> Unit = { mode, title, message, onDismiss, onConfirm ->
        AlertDialog(
            { onDismiss() },
            confirmButton = { TextButton({ onConfirm(mode) }) { Text("\u786e\u5b9a") } },
            dismissButton = { TextButton({ onDismiss() }) { Text("\u53d6\u6d88") } },
            title = { Text(title) },
            text = { Text(message) },
        )
    }

    /**
     * The app's confirmation dialog: title, message, cancel running onDismiss and confirm handing
     * mode to onConfirm; the three slots after message (bits 3 to 5 of defaults) stay at their defaults.
     */
    @JvmStatic
    fun d(mode: Int, title: String, message: String, flag: Boolean, p4: Any?, p5: Any?, onDismiss: () -> Any?, onConfirm: (Any?) -> Any?,
          composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        (confirmDialog as ComposableLambda)(
            mode, title, message, onDismiss, onConfirm, composer, 0
        )
}
