/*
 * Renders the additional-content screen for one book as a composable function object. It opens a
 * column layout node whose modifier is the given modifier combined with fillMax and a colour and
 * rectangle background. Inside that node it remembers a restorable scroll offset and passes a
 * refresh callback, the scroll state and a BookListContent lambda to one call, which also receives
 * isRefreshing. The callback asks the viewer to load additional content for bookId. Only
 * isRefreshing feeds the changed bitmask, so the whole body can be skipped when that flag is
 * reported unchanged.
 */
package app.book.actions

import app.book.archive.BookAdditionalUiState
import cn.belvolix.viewmodel.book.BookAdditionalViewModel
import columns.ColumnArrangements
import columns.ColumnPolicies
import graphics.GraphicsValues
import lambdas.LambdaFactory
import node.NodeOps
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposeState
import runtime.NodeApplier
import runtime.RuntimeOps
import runtime.UpdaterScope
import saveable.SaveableStore
import scroll.ScrollOffsetState
import ui.AlignmentValues
import ui.Modifier2
import uilayout.LayoutMaterializer
import runtime.changedFlag
import runtime.currentLocals
import runtime.isSkipping
import runtime.keyHash
import runtime.nextRemembered
import runtime.skipGroup
import runtime.startGroup
import scroll.SAVER
import ui.combine

/**
 * Every constructor value is captured for the list content and the refresh callback; the instance
 * itself is the function the runtime invokes.
 */
class BookAdditionalContent(
    private val modifier: Modifier2,
    private val viewer: BookAdditionalViewModel,
    private val bookId: String,
    private val listState: ComposeState<BookAdditionalUiState>,
    private val onItemClick: OpenPreviewAction,
    private val onAddBookShelf: ((Any?) -> Unit)?,
    private val onListEnd: ((Any?) -> Unit)?,
    private val dividerColor: Int,
    private val bottomPaddingDp: Float

) : (Boolean, Boolean, Boolean, ComposeContext, Int) -> Unit {

    override fun invoke(
        isRefreshing: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        composer: ComposeContext,
        changed: Int
    ) {
        var dirty = changed
        // Bits 0xe of changed describe isRefreshing. If the caller set none of them, the composer
        // compares the flag with its previous value and records 4 if it changed or 2 if it is the
        // same.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if ((composer as ComposeContextImpl).changedFlag(isRefreshing)) 4 else 2
        }
        // The body is skipped only when the masked bits equal 18, that is 2 for an unchanged
        // isRefreshing plus 16 from the caller. For example, changed 0 with an unchanged flag
        // gives dirty 2, and 2 and 0x5b is 2, not 18, so the body runs.
        if ((dirty and 0x5b) == 18 && (composer as ComposeContextImpl).isSkipping()) {
            composer.skipGroup()
        } else {
            val fillMax = androidx.compose.foundation.layout.d_2.c
            val defaultModifier = androidx.compose.foundation.a_2.b(
                modifier.combine(fillMax),
                GraphicsValues.colorOf(4294967295L),
                GraphicsValues.rectangle
            )
            val composerImpl = composer as ComposeContextImpl

            // Column layout node holding the refreshable book list.
            composerImpl.startGroup(-483455358)
            val measurePolicy = ColumnPolicies.measurePolicy(
                ColumnArrangements.standard,
                AlignmentValues.horizontal,
                composerImpl
            )
            composerImpl.startGroup(-1323940314)
            val keyHash = composerImpl.keyHash
            val locals = composerImpl.currentLocals()
            val nodeFactory = NodeOps.create
            val materializer = LayoutMaterializer.materialize(defaultModifier)
            // The node can only be emitted through a NodeApplier; any other applier fails here.
            if (composerImpl.applier !is NodeApplier) {
                RuntimeOps.failInvalidApplier()
            }
            composerImpl.startNode()
            // The first composition creates a new layout node, and later recompositions reuse the
            // node already in the slot.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            RuntimeOps.setProperty(NodeOps.setMeasurePolicy, composerImpl, measurePolicy)
            RuntimeOps.setProperty(NodeOps.setLocals, composerImpl, locals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only on insertion or when the remembered value differs, so
            // an unchanged node is not updated again.
            if (composerImpl.inserting || composerImpl.nextRemembered() != keyHash) {
                kotlin.jvm.internal.k_2.z(keyHash, composerImpl, keyHash, setKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, materializer, UpdaterScope(composerImpl), composerImpl, 2058660585)

            // The scroll offset is saved and restored through SAVER with no keys. It starts at 0
            // from ScrollStateFactory only when nothing was restored.
            val scrollState = SaveableStore.rememberRestorable(
                arrayOf<Any>(),
                ScrollOffsetState.SAVER,
                null,
                ScrollStateFactory.INSTANCE,
                composerImpl,
                4
            ) as ScrollOffsetState
            val callback = { viewer.loadAdditional(bookId) }

            // The bits 0xe for isRefreshing are forwarded unchanged, so the callee sees the same
            // change state for the flag.
            com.bumptech.glide.d_2.i(
                isRefreshing,
                false,
                scrollState,
                false,
                callback,
                null,
                LambdaFactory.create(
                    composerImpl,
                    2021378309,
                    BookListContent(
                        listState,
                        onItemClick,
                        onAddBookShelf,
                        onListEnd,
                        dividerColor,
                        bottomPaddingDp,
                    )
                ),
                composerImpl,
                (dirty and 0xe) or 0x180000,
                42
            )
            // Closes the groups and the node opened above, in reverse order of opening.
            kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
        }
    }

}
