/*
 * Provides a suspend invoke that accepts a scope and Unit and does nothing.
 */
package io.legado.app.ui.book.read

import kotlinx.coroutines.CoroutineScope

class NoOpSuspendLambda {
    suspend operator fun invoke(scope: CoroutineScope, el: Unit) {
        // 不执行任何操作
    }
}
