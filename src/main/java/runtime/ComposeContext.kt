// Joins runtime.ComposeContext and runtime.ComposeContextImpl to androidx.compose.runtime.Composer
// (the compiled code casts to the composer's one implementation, which the library keeps internal),
// their renamed members to Composer's, and runtime.EmptyValue.instance to Composer.Empty.
package runtime

import androidx.compose.runtime.Composer

typealias ComposeContext = Composer
typealias ComposeContextImpl = Composer

fun Composer.isSkipping(): Boolean = skipping

fun Composer.skipGroup() = skipToGroupEnd()

fun Composer.startGroup(key: Int) = startReplaceableGroup(key)

/** Ends the current group: a node's when [isNode], a replaceable group's otherwise. */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

fun Composer.nextRemembered(): Any? = rememberedValue()

fun Composer.storeRemembered(value: Any?) = updateRememberedValue(value)

object EmptyValue {
    val instance: Any? = Composer.Empty
}

fun Composer.changedFlag(value: Boolean): Boolean = changed(value)

@OptIn(androidx.compose.runtime.InternalComposeApi::class)
val Composer.keyHash: Int get() = compoundKeyHash

fun Composer.currentLocals() = currentCompositionLocalMap
