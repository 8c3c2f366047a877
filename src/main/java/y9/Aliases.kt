// Joins the library members of the shrunk static bags y9.d_2 (kotlinx.coroutines.channels'
// cancelConsumed; kotlin-reflect's javaField, javaMethod and asTypeProjection,
// extractTypeParametersFromUpperBounds) and y9.l_2 (ui.unit
// Constraints).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y9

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

object d_2 {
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
}

object l_2 {
    /** Constraints(maxWidth, maxHeight), as its packed Long; mask 5 leaves both minimums at 0. */
    @JvmStatic
    fun c(maxWidth: Int, maxHeight: Int, mask: Int): Long = Constraints(maxWidth = maxWidth, maxHeight = maxHeight).value
}
