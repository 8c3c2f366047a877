// Joins kotlinx.coroutines.flow.internal.SafeCollector and its collect context.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package b9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector

typealias C_2 = SafeCollector<*>

val SafeCollector<*>.b: CoroutineContext get() = collectContext
