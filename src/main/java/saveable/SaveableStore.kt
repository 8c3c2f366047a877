// Joins saveable.SaveableStore to Compose runtime-saveable's rememberSaveable.
package saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable

object SaveableStore {
    /** rememberSaveable(*inputs, saver, key, init) with the caller's composer; a null saver takes autoSaver. */
    @Suppress("UNCHECKED_CAST")
    fun rememberRestorable(inputs: Array<out Any?>, saver: Saver<*, *>?, key: String?, init: () -> Any?,
                           composer: Composer, changed: Int): Any {
        val remembered: @Composable () -> Any = {
            rememberSaveable(*inputs, saver = (saver ?: autoSaver<Any>()) as Saver<Any, Any>, key = key) { init() as Any }
        }
        return (remembered as (Composer, Int) -> Any)(composer, changed)
    }
}
