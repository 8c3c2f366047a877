// Joins kotlin.reflect KTypeProjection (v_2, v_2.c its STAR), KVariance (w_2) and KMutableProperty
// (k_2), KProperty (r_2, t its getter), and the static bag D_2, where the shrinker merged helpers of kotlin.ranges,
// kotlin.jvm, Compose (IntOffset, rememberSaveable) and Material (MaterialAttributes).
package K7

import android.content.Context
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.util.packInts
import com.google.android.material.resources.MaterialAttributes
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

typealias v_2 = KTypeProjection
typealias w_2 = KVariance
typealias k_2 = KMutableProperty<*>
typealias r_2 = KProperty<*>

/** v_2.c: the star projection. */
val KTypeProjection.Companion.c: KTypeProjection get() = STAR

/** t(): the getter. */
fun KProperty<*>.t(): KProperty.Getter<*> = getter

object D_2 {
    /** V: Int.coerceIn. */
    @JvmStatic
    fun V(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** U: Float.coerceIn. */
    @JvmStatic
    fun U(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** S: Float.coerceAtMost. */
    @JvmStatic
    fun S(value: Float, max: Float): Float = value.coerceAtMost(max)

    /** h: IntOffset(x, y) as its packed value. */
    @JvmStatic
    fun h(x: Int, y: Int): Long = packInts(x, y)

    /** m0: annotationClass. */
    @JvmStatic
    fun m0(annotation: Annotation): KClass<out Annotation> = annotation.annotationClass

    /** r0: KClass.java. */
    @JvmStatic
    fun r0(kClass: KClass<*>): Class<*> = kClass.java

    /** r1: MaterialAttributes.resolve. */
    @JvmStatic
    fun r1(context: Context, attr: Int): TypedValue? = MaterialAttributes.resolve(context, attr)

    /** u1(attr, name, context): MaterialAttributes.resolveTypedValueOrThrow(context, attr, name). */
    @JvmStatic
    fun u1(attr: Int, name: String?, context: Context): TypedValue =
        MaterialAttributes.resolveTypedValueOrThrow(context, attr, name.orEmpty())

    /** q1: rememberSaveable(*inputs, saver, key, init), a null saver being autoSaver(). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun q1(inputs: Array<Any?>, saver: Saver<*, *>?, key: String?, init: () -> Any?,
           composer: Composer, changed: Int): Any {
        val remembered: @Composable () -> Any = {
            rememberSaveable(*inputs, saver = (saver ?: autoSaver<Any>()) as Saver<Any, Any>, key = key) { init() as Any }
        }
        return (remembered as (Composer, Int) -> Any)(composer, changed)
    }
}
