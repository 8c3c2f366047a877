// Joins kotlinx.coroutines.flow.internal.SafeCollector and its collect context.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package b9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector

internal typealias C_2 = SafeCollector<*>

/**
 * Reads SafeCollector's internal collectContext, which the file's Suppress annotations allow
 * outside the library.
 */
internal val SafeCollector<*>.b: CoroutineContext get() = collectContext
