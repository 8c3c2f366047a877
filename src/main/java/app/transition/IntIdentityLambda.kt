/*
 * Returns its input unchanged whatever arity and kind hold, so ZERO and ONE give the same results.
 */
package app.transition

class IntIdentityLambda(
    val arity: Int,
    val kind: Int,
) : Function1<Int, Int> {

    override fun invoke(value: Int): Int = value

    companion object {
        val ZERO = IntIdentityLambda(1, 0)
        val ONE = IntIdentityLambda(1, 1)
    }
}
