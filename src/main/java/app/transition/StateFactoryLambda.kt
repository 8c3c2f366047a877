/*
 * caseIndex 0 builds a new WrapperState on each call; any other index returns Unit.
 */
package app.transition

class StateFactoryLambda(
    val arity: Int,
    private val caseIndex: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (caseIndex) {
        0 -> WrapperState()
        else -> Unit
    }

    companion object {
        val CREATE = StateFactoryLambda(0, 0)
        val NOOP = StateFactoryLambda(0, 1)
    }
}
