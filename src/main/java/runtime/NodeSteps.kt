// Joins the runtime names of a layout node's emit sequence to the Compose runtime: the node
// applier type (Applier), the invalid-applier failure and Updater.set (RuntimeOps), and the
// SkippableUpdater a node's modifier materializer runs on (UpdaterScope).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

typealias NodeApplier = Applier<*>

object RuntimeOps {
    fun failInvalidApplier() = androidx.compose.runtime.invalidApplier()

    /** Updater.set(value, setter) on the current node. */
    fun <V> setProperty(setter: Function2<*, V, Unit>, composer: Composer, value: V) =
        Updater<ComposeUiNode>(composer).set(value, setter as ComposeUiNode.(V) -> Unit)
}

/** SkippableUpdater(composer), the receiver a node's modifier materializer runs on. */
fun UpdaterScope(composer: Composer): Any = SkippableUpdater<ComposeUiNode>(composer)
