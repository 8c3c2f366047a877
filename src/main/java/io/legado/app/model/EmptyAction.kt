/*
 * A shared function object that does nothing when called.
 */
package io.legado.app.model

/**
 * 空操作
 */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
