/*
 * Runs the block, casts its result to Deferred and returns the awaited value; a non-Deferred
 * result throws on the cast.
 */
package io.legado.app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

suspend fun CoroutineScope.runBlockCoroutine(block: suspend CoroutineScope.() -> Any?): Any? {
   return (block() as Deferred<*>).await();
}
