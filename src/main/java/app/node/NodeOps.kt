// Compose ui's ComposeUiNode companion (the layout node's constructor and property setters),
// typed by their function shapes (the node type is the library's own).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object NodeOps {
    val constructor: () -> Any = ComposeUiNode.Constructor

    fun constructorRef(): () -> Any = ComposeUiNode.Constructor

    val setMeasurePolicy: Function2<*, MeasurePolicy, Unit> = ComposeUiNode.SetMeasurePolicy
    val setLocalMap: Function2<*, CompositionLocalMap, Unit> = ComposeUiNode.SetResolvedCompositionLocals
    val setCompositeKeyHash: Function2<*, Int, Unit> = ComposeUiNode.SetCompositeKeyHash
}
