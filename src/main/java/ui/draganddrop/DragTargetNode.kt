/*
 * Routes drag-and-drop events through nested targets: each node keeps the descendant target under
 * the drag in child and forwards enter, change, drop and exit to it. onMoved hit-tests the drag
 * position, reusing child while it still contains it and otherwise searching the subtree. It then
 * sends enter, move or exit depending on how the hit target changed. Because the hit target's own
 * onMoved repeats this, events reach targets nested several levels down.
 */
package ui.draganddrop

import U.MutableVector
import android.view.DragEvent
import app.compose.support.AppUtilsKt
import com.google.android.material.datepicker.i_2
import d8.b_2
import e0.NodeCoordinatorHolder
import kotlin.jvm.internal.Ref
import z0.DelegateKt
import z0.DelegatingNode
import z0.DragAndDropNode
import z0.DragAndDropTarget
import z0.TraversalResult

/**
 * 拖放目标节点：
 * 1) 维护当前命中的子目标（用扁平遍历，支持“隔层”）
 * 2) 转发事件给子目标（根据子是否变化分发进入/移动/退出）
 */
class DragTargetNode : NodeCoordinatorHolder(), DragAndDropTarget, DragAndDropNode {

    /**
     * The current hit descendant, and the only receiver of forwarded events; it is null when
     * nothing is under the drag.
     */
    @JvmField
    var child: DragTargetNode? = null

    /**
     * Shared key that onMoved's search matches on; its visitor casts every match to
     * DragTargetNode.
     */
    override val traversalKey: Any
        get() = DragTargetTraversalKey

    /**
     * Returns true once any descendant DragTargetNode accepts the start, and that first acceptance
     * cancels the traversal; a detached node declines. BooleanRef lets the lambda write the
     * result.
     */
    fun onStarted(event: i_2): Boolean {
        if (!isAttached) return false
        val isConsumed = Ref.BooleanRef()
        DelegateKt.traverseDescendants(this) { descendant ->
            val accepted = if (descendant is DragTargetNode) {
                descendant.onStarted(event)
            } else false
            if (accepted) {
                isConsumed.element = true
                TraversalResult.CancelTraversal
            } else {
                TraversalResult.ContinueTraversal
            }
        }
        return isConsumed.element
    }

    override fun onReset() {
        child = null
    }

    /**
     * Enter and change go only to the current child; with no child they are dropped.
     */
    fun onEntered(event: i_2) { child?.onEntered(event) }
    fun onChanged(event: i_2) { child?.onChanged(event) }
    /**
     * True only when a child exists and its onDrop returns true.
     */
    fun onDrop(event: i_2): Boolean {
        return child?.onDrop(event) == true
    }
    /**
     * Every descendant target is visited, because the visitor always continues. Those that contain
     * the final drag position get onExited, and then child is cleared.
     */
    fun onEnded(event: i_2) {
        if (!node.isAttached) return
        // 通知仍命中拖动位置的子目标退出
        DelegateKt.traverseDescendants(this) { descendant ->
            if (descendant is DragTargetNode) {
                val dragEvent = event.a as DragEvent
                if (AppUtilsKt.containsPosition(descendant, b_2.c(dragEvent.x, dragEvent.y))) {
                    descendant.onExited(event)
                }
            }
            TraversalResult.ContinueTraversal
        }
        child = null
    }

    fun onMoved(event: i_2) {
        // 1) 找到消费者
        var consumer: DragTargetNode? = child?.takeIf {
            // 快速命中：旧的子仍命中则复用
            val dragEvent = event.a as DragEvent
            // Reusing child skips the subtree search while the drag stays inside the same target.
            AppUtilsKt.containsPosition(it, b_2.c(dragEvent.x, dragEvent.y))
        } ?: run {
            val root = node
            val attached = root.isAttached
            // A detached node finds no consumer, so a previous child receives onExited below.
            if (!attached) return@run null
            val ref = Ref.ObjectRef<DragTargetNode?>()
            val key = DragTargetTraversalKey
            val visitor: (DragAndDropTarget) -> TraversalResult = { descendant ->
                val target = descendant as DragTargetNode
                val dragEvent = event.a as DragEvent
                if (AppUtilsKt.containsPosition(target, b_2.c(dragEvent.x, dragEvent.y))) {
                    ref.element = target
                    TraversalResult.CancelTraversal
                } else {
                    TraversalResult.ContinueTraversal
                }
            }
            check(attached) { "visitSubtreeIf called on an unattached node" }
            // 深度优先遍历子树，只访问带可遍历标记（0x40000）且 key 相同的节点
            val stack = MutableVector(arrayOfNulls<NodeCoordinatorHolder>(16))
            // The search starts at root's childNode, or at root's children when it has none.
            val first = root.childNode
            if (first == null) {
                DelegateKt.addChildrenToStack(stack, root)
            } else {
                stack.add(first)
            }
            outer@ while (stack.isNotEmpty()) {
                val start = stack.removeAt(stack.size - 1)
                // Chains whose aggregateChildKindSet lacks the 0x40000 bit are not scanned, but
                // their children are still pushed below.
                if ((start.aggregateChildKindSet and 0x40000) != 0) {
                    var chainNode: NodeCoordinatorHolder? = start
                    while (chainNode != null) {
                        if ((chainNode.kindSet and 0x40000) != 0) {
                            var current: NodeCoordinatorHolder? = chainNode
                            var branches: MutableVector<NodeCoordinatorHolder>? = null
                            while (current != null) {
                                if (current is DragAndDropTarget) {
                                    // Targets with another traversalKey are passed over; the first
                                    // matching one that contains the position is stored in ref and
                                    // ends the whole search.
                                    val result = if (key == current.traversalKey) {
                                        visitor(current)
                                    } else {
                                        TraversalResult.ContinueTraversal
                                    }
                                    if (result == TraversalResult.CancelTraversal) {
                                        break@outer
                                    }
                                    if (result == TraversalResult.SkipSubtreeAndContinueTraversal) {
                                        continue@outer
                                    }
                                } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingNode) {
                                    // 展开委托链：只有一个匹配时直接继续，多个时压入分支栈
                                    var delegate = current.delegate
                                    // Example: delegates A (bit set), B (clear) and C (set) make A
                                    // current at count 1. At count 2, A and C move into branches
                                    // and current becomes null; pending entries are resumed
                                    // through popOrNull.
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (branches == null) {
                                                    branches = MutableVector(arrayOfNulls<NodeCoordinatorHolder>(16))
                                                }
                                                if (current != null) {
                                                    branches.add(current)
                                                    current = null
                                                }
                                                branches.add(delegate)
                                            }
                                        }
                                        delegate = delegate.childNode
                                    }
                                    // With one match the loop restarts on that delegate directly
                                    // instead of reading branches.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = DelegateKt.popOrNull(branches)
                            }
                        }
                        chainNode = chainNode.childNode
                    }
                }
                // Children are pushed only after the chain is scanned, so the stack drives a
                // depth-first search.
                DelegateKt.addChildrenToStack(stack, start)
            }
            ref.element
        }

        // Example: a drag moving from target A into B calls A.onExited, then B.onEntered and
        // B.onMoved, and stores B.
        val prev = child

        // 2) 分发路由
        when {
            consumer != null && prev == null -> {
                consumer.onEntered(event)
                consumer.onMoved(event)
            }
            consumer == null && prev != null -> {
                prev.onExited(event)
            }
            consumer == prev -> consumer?.onMoved(event)
            else -> {
                prev?.onExited(event)
                consumer?.run {
                    onEntered(event)
                    onMoved(event)
                }
            }
        }
        // Stored so the next move can reuse it and compare the new hit target against it.
        child = consumer
    }

    /**
     * The exit travels down the whole chain of nested children, and each level clears its own
     * child.
     */
    fun onExited(event: i_2) {
        child?.onExited(event)
        child = null
    }
}
