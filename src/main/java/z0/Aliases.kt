// Joins the shrunk names of androidx.compose.ui.node (Compose ui 1.7.6): i_2 ComposeUiNode.Companion
// (b Constructor, f SetMeasurePolicy, e SetResolvedCompositionLocals, i SetCompositeKeyHash), n_2 the
// node factory type, h_2 the node property setter type, k0_2 TraversableNode and j0_2 its
// TraverseDescendantsAction.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package z0

import androidx.compose.ui.node.ComposeUiNode

typealias n_2 = () -> Any
typealias h_2 = (Any, Any?) -> Unit
typealias k0_2 = androidx.compose.ui.node.TraversableNode
typealias j0_2 = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

object i_2 {
    @JvmField val b: n_2 = ComposeUiNode.Constructor
    @JvmField val f: h_2 = ComposeUiNode.SetMeasurePolicy as h_2
    @JvmField val e: h_2 = ComposeUiNode.SetResolvedCompositionLocals as h_2
    @JvmField val i: h_2 = ComposeUiNode.SetCompositeKeyHash as h_2
}
