// Compose runtime's composableLambda(composer, key, tracked, block).
package app.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

object ComposableLambdaFactory {
    /**
     * tracked is always true, so the lambda is created through the given composer and remembered
     * under key.
     */
    fun rememberLambda(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
