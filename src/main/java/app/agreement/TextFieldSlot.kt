/*
 * Selects a composable body by caseIndex, shaped as (scope, Composer, changed). Indexes 0 to 3
 * only run the skip check and emit nothing. Any other index takes p1 as an inner text field lambda
 * and builds a Column node, puts a centered Box node holding that field inside it, and makes one
 * more call after the Box. The Column and Box share one node factory, measure-policy setter and
 * key-hash setter, and the applier check is done once. The companion holds a shared instance for
 * each index, with index 4 being the decoration body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.agreement

import androidx.compose.foundation.layout.Arrangement
import app.ui.actions.ColumnMeasurePolicies.columnMeasurePolicy
import app.ui.actions.BoxMeasurePolicies.boxMeasurePolicy as rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.layoutinput.LayoutModifiers.materializerOf as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode

internal class TextFieldSlot(private val caseIndex: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(p1: Any?, p2: Composer, p3: Int) {
        if (caseIndex == 0 || caseIndex == 1 || caseIndex == 2 || caseIndex == 3) {
            // 0b01010001 keeps bits 0, 4 and 6. For example, p3 = 16 matches and a skipping
            // composer skips, while p3 = 17 does not; nothing is emitted either way.
            if ((p3 and 0b01010001) == 0b00010000) {
                if (!p2.skipping) {} else p2.skipToGroupEnd()
            }
        } else {
            // p1 must be a two-argument function or the cast throws.
            val innerTextField = p1 as Function2<*, *, *>
            var dirty = p3
            // If the caller gave no bits for innerTextField, they are set from changedInstance: 4
            // when a different lambda instance arrives, 2 otherwise.
            if ((dirty and 0b1110) == 0b0) {
                dirty = dirty or if (p2.changedInstance(innerTextField)) 4 else 2
            }
            // For example, p3 = 16 with an unchanged field gives 18 and may skip; with a new field
            // it gives 20, which masks to 16 and recomposes.
            if ((dirty and 0b01011011) == 0b00010010 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                // Column: the inner text field centered in a Box, followed by an underline
                val horizontalAlignment = Alignment.CenterHorizontally
                p2.startReplaceableGroup(-483455358)
                val modifier = Modifier
                // Children stack from the top and are centered horizontally.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, p2)
                p2.startReplaceableGroup(-1323940314)
                val compositeKeyHash = p2.compoundKeyHash
                val localMap = p2.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(modifier)
                // The applier check is stored once and reused for the inner Box below, since both
                // nodes go through the same composer.
                val hasApplier = p2.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }
                p2.startReusableNode()
                // Creates the Column node on first composition and reuses it on later ones.
                if (p2.inserting) {
                    p2.createNode(factory)
                } else {
                    p2.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(p2).set(measurePolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(p2).set(localMap, setLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is set on insertion, or when it no longer matches the remembered
                // value.
                if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.z(compositeKeyHash, p2, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, materializer, SkippableUpdater<ComposeUiNode>(p2), p2, 2058660585)
                val contentAlignment = Alignment.Center
                p2.startReplaceableGroup(733328855)
                // The Box centers its child; the same plain Modifier and node factory as the
                // Column are reused.
                val boxMeasurePolicy = rememberBoxMeasurePolicy(contentAlignment, false, p2)
                p2.startReplaceableGroup(-1323940314)
                val boxKeyHash = p2.compoundKeyHash
                val boxLocalMap = p2.currentCompositionLocalMap
                val boxMaterializer = modifierMaterializerOf(modifier)
                // Reuses the earlier result rather than reading p2.applier again.
                if (!hasApplier) {
                    invalidApplier()
                }
                p2.startReusableNode()
                if (p2.inserting) {
                    p2.createNode(factory)
                } else {
                    p2.useNode()
                }
                // The Box reuses the setters fetched for the Column.
                Updater<ComposeUiNode>(p2).set(boxMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(p2).set(boxLocalMap, setLocals)
                if (p2.inserting || p2.rememberedValue() != boxKeyHash) {
                    kotlin.jvm.internal.k_2.z(boxKeyHash, p2, boxKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, boxMaterializer, SkippableUpdater<ComposeUiNode>(p2), p2, 2058660585)
                // Only the three innerTextField bits of dirty go along with the field itself.
                C.f_2.u(dirty and 0b1110, innerTextField, p2, false, true)
                // Closes the two most recently opened groups before the call that follows the Box.
                p2.endReplaceableGroup()
                p2.endReplaceableGroup()
                com.bumptech.glide.d_2.c(null, Color(4283256396L), 4f, 0.0f, p2, 432, 9)
                kotlin.jvm.internal.k_2.C(p2, false, true, false, false)
            }
        }
    }
    companion object {
        val SlotZero = TextFieldSlot(0)
        val SlotOne = TextFieldSlot(1)
        val SlotTwo = TextFieldSlot(2)
        val SlotThree = TextFieldSlot(3)
        val TextFieldDecorationSlot = TextFieldSlot(4)
    }
}
