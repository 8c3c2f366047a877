// Joins lambdas.LambdaFactory to the Compose runtime's composableLambda.
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

object LambdaFactory {
    /** composableLambda(composer, key, tracked = true, block), typed as the slot it fills (a ComposableLambda is every FunctionN). */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(composer: Composer, key: Int, block: Any): T = composableLambda(composer, key, true, block) as T
}
