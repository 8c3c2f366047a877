/*
 * A composable slot with two shapes chosen by caseIndex. Index 0 builds a Row node centered both
 * ways and invokes content inside it with RowScopeInstance as receiver; SearchScaffoldSlot uses
 * this as the actions of its top bar. Any other index treats scope as a SearchCategory and hands
 * it, with content, to SearchCategoryItems.categoryItem. In both cases, bits of flags are shifted
 * and masked into the changed value of the inner call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.agreement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import app.ui.actions.RowMeasurePolicies.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import app.layoutinput.LayoutModifiers.materializerOf as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.search.SearchCategoryItems
import cn.belvolix.data.SearchCategory

internal class SearchBarSlot(
    private val content: Function<*>,
    private val flags: Int,
    private val caseIndex: Int,
) : (Any?, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if (caseIndex == 0) {
            // 0x51 keeps bits 0, 4 and 6. For example, changed = 16 gives 16 and allows a skip,
            // while changed = 17 or 80 does not.
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Row that hosts the top app bar actions
                val modifier = androidx.compose.foundation.layout.d_2.b
                composer.startReplaceableGroup(693286680)
                // Children are packed at the horizontal center and aligned to the vertical center
                // of the Row.
                val measurePolicy = rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(modifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                // Creates the Row node from ComposeUiNode.Constructor on first composition, or
                // reuses the existing one on later passes.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Writes the key hash only on insertion or when it differs from the remembered
                // value.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.z(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                (content as (Any?, Composer, Int) -> Unit)(RowScopeInstance, composer, flags shr 15 and 0b01110000 or 6)
                kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            }
        } else {
            // The cast throws unless scope is a SearchCategory, so any index other than 0 needs
            // one passed in.
            val category = scope as SearchCategory
            var dirty = changed
            // When the caller left the category's bits empty, they are filled from the composer: 4
            // if the category changed since the last pass, 2 if not.
            if ((dirty and 0xe) == 0) {
                dirty = dirty or if (composer.changed(category)) 4 else 2
            }
            // For example, changed = 16 with an unchanged category gives dirty = 18, and 18 and
            // 0x5b is 18, so it may skip. A changed category gives 20, and 20 and 0x5b is 16, so
            // the item recomposes.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Passes the category's three bits unchanged and moves bits 10 to 12 of flags into
                // bits 4 to 6. For example, flags = 0x400 gives 0x10.
                SearchCategoryItems.categoryItem(
                    category,
                    content as (Any?, Any?, Any?, Any?) -> Any?,
                    composer,
                    (dirty and 0xe) or 0 or (flags shr 6 and 0x70),
                )
            }
        }
    }
}
