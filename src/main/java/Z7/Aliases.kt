// Joins kotlin-reflect's runtime Java structure: ReflectJavaAnnotation (e_2) and, in the bag d_2,
// a class's ClassId.
package Z7

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.name.ClassId

typealias e_2 = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation

object d_2 {
    @JvmStatic
    fun a(klass: Class<*>): ClassId = ReflectClassUtilKt.getClassId(klass)
}
