// Joins the shrunk names of androidx.compose.runtime.internal (Compose runtime 1.7.6):
// a_2 ComposableLambda(Impl) and its constructor composableLambdaInstance, f_2.b composableLambda.
package a0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias a_2 = ComposableLambda

fun a_2(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)

object f_2 {
    /** composableLambda(composer, key, tracked = true, block), typed as the slot it fills (a ComposableLambda is every FunctionN). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> b(composer: Composer, key: Int, block: Any): T = composableLambda(composer, key, true, block) as T
}
