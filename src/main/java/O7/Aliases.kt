@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
// Joins kotlin-reflect's Caller (g_2), with a its parameterTypes.
package O7

import kotlin.reflect.jvm.internal.calls.Caller

typealias g_2 = Caller<*>

fun Caller<*>.a(): List<java.lang.reflect.Type> = parameterTypes
