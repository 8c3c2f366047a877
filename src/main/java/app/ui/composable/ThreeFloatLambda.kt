/*
 * Defers building a FloatTriple from three captured floats until invoked, making a new one per
 * call.
 */
package app.ui.composable

import kotlin.jvm.functions.Function0

class ThreeFloatLambda(private val first: Float, private val second: Float, private val third: Float) : Function0<FloatTriple?> {
    override fun invoke(): FloatTriple {
        return FloatTriple(first, second, third)
    }
}
