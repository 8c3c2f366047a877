/*
 * Three shared zero-argument factories chosen by kind: kind 1 makes a new false Boolean state on
 * each call, and kinds 0 and 2 return Unit.
 */
package app.player

import androidx.compose.runtime.mutableStateOf

internal class FlagLambda private constructor(
    val kind: Int
): Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> Unit
            1 -> mutableStateOf(false)
            else -> Unit
        }

    companion object {
        val UNIT_DEFAULT: FlagLambda = FlagLambda(0)
        val FALSE_FLAG: FlagLambda = FlagLambda(1)
        val UNIT_OTHER: FlagLambda = FlagLambda(2)
    }
}
