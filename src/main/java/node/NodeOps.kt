// Compose ui's ComposeUiNode companion under node.NodeOps: the layout node's constructor and its
// measure policy, composition locals and key hash setters.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object NodeOps {
    val create: () -> Any = ComposeUiNode.Constructor

    val setMeasurePolicy: Function2<*, MeasurePolicy, Unit> = ComposeUiNode.SetMeasurePolicy
    val setLocals: Function2<*, CompositionLocalMap, Unit> = ComposeUiNode.SetResolvedCompositionLocals
    val setKeyHash: Function2<*, Int, Unit> = ComposeUiNode.SetCompositeKeyHash
}
