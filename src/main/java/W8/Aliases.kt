// Joins kotlin.time.DurationUnit and its TimeUnit.
package W8

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

typealias c_2 = DurationUnit

val DurationUnit.a: TimeUnit get() = toTimeUnit()
