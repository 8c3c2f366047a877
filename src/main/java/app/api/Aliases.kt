// The Compose runtime (androidx.compose.runtime 1.7.6) under the names the audio sheet imports:
// the composer and its applier, states, the node updaters and the composer's renamed members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.api

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias Applier = androidx.compose.runtime.Applier<*>
typealias ComposeState = State<*>
typealias ComposeState2 = State<*>
typealias SnapshotValueState = MutableFloatState
typealias StateSetter = MutableLongState

object ComposerDefaults {
    /** Composer.Empty, the marker of a slot nothing was remembered in. */
    val empty: Any = Composer.Empty
}

/** SkippableUpdater(composer), the receiver a node's modifier materializer runs on. */
object NodeUpdateScope {
    operator fun invoke(composer: Composer): Any = SkippableUpdater<ComposeUiNode>(composer)

    fun of(composer: Composer): Any = invoke(composer)
}

object ComposeNodeUtils {
    fun invalidApplier() = androidx.compose.runtime.invalidApplier()

    /** Updater.set(value, setter) on the current node. */
    fun <V> setNodeProperty(setter: Function2<*, V, Unit>, composer: Composer, value: V) =
        Updater<ComposeUiNode>(composer).set(value, setter as ComposeUiNode.(V) -> Unit)

    fun compoundKeyOf(composer: Composer): Int = composer.compoundKeyHash
}

fun Composer.isSkipping(): Boolean = skipping

fun Composer.isInserting(): Boolean = inserting

/** endReplaceableGroup. */
fun Composer.end(@Suppress("UNUSED_PARAMETER") node: Boolean) = endReplaceableGroup()

fun Composer.localMap() = currentCompositionLocalMap

fun Composer.currentLocalMap() = currentCompositionLocalMap

fun Composer.currentApplier() = applier
