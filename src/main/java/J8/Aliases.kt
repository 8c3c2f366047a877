// Joins kotlin-reflect's KotlinType (v_2), TypeConstructor and TypeConstructorSubstitution (M_2(map, approximate) is
// its createByConstructorsMap; callers pass false, the default of the overload reachable here).
package J8

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

typealias v_2 = KotlinType
typealias L_2 = TypeConstructor
typealias M_2 = TypeConstructorSubstitution

fun M_2(map: Map<TypeConstructor, TypeProjection>, approximateCapturedTypes: Boolean): TypeConstructorSubstitution =
    TypeConstructorSubstitution.createByConstructorsMap(map)
