/*
 * Chooses one of several small composable bodies by caseIndex, called with a Composer and a
 * changed-flags Int. Indexes 0 and 2 to 8 emit nothing, 1 emits a back-arrow icon, and 9 emits a
 * padded, centered Box holding one styled Text. Any other index returns null after reading p1 as a
 * number. The companion holds one shared instance per index, so callers pick a body by referring
 * to an entry.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.agreement

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFonts
import M0.j

internal class PreviewSlot(private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // For these indexes only the skip bookkeeping runs; p1 is cast to Composer only when the
        // mask matches, and Unit is returned whether or not the group was skipped.
        if (caseIndex == 0 || caseIndex == 2 || caseIndex == 3 || caseIndex == 4 || caseIndex == 5 || caseIndex == 6 || caseIndex == 7 || caseIndex == 8) {
            // Mask 0b1011 with result 0b0010 needs bits 0 and 3 clear and bit 1 set. For example,
            // p2 = 2 matches, while p2 = 3 does not, because a set bit 0 rules out skipping.
            if (((p2 as Number).toInt() and 0b1011) == 0b0010) {
                val c = p1 as Composer
                if (!c.skipping) {} else c.skipToGroupEnd()
            }
            return Unit
        }
        if (caseIndex == 1) {
            val c = p1 as Composer
            // Skips only when the flags say nothing changed and the composer allows skipping; any
            // other case recomposes the icon.
            if (((p2 as Number).toInt() and 0b1011) == 0b0010 && c.skipping) {
                c.skipToGroupEnd()
                return Unit
            }
            (@androidx.compose.runtime.Composable { Icon(Icons.Filled.ArrowBack, null, tint = Color(4278190080L)) } as (Composer, Int) -> Unit)(c, 0)
            return Unit
        }
        if (caseIndex == 9) {
            val c = p1 as Composer
            if (((p2 as Number).toInt() and 0b1011) == 0b0010 && c.skipping) {
                c.skipToGroupEnd()
                return Unit
            }
            // Centered "refresh" label inside a padded Box
            val contentAlignment = Alignment.Center
            val vertical = 10.dp
            val horizontal = 20.dp
            // padding(start, top, end, bottom) gives 20.dp on the left and right and 10.dp above
            // and below the label.
            val modifier = Modifier.padding(horizontal, vertical, horizontal, vertical)
            c.startReplaceableGroup(733328855)
            val measurePolicy = C.r_2.c(contentAlignment, false, c)
            c.startReplaceableGroup(-1323940314)
            // Key hash and composition locals are read before the node is created so they can be
            // written onto it below.
            val compositeKeyHash = c.compoundKeyHash
            val localMap = c.currentCompositionLocalMap
            val factory = z0.i_2.b
            val materializer = x0.W_2.i(modifier)
            if (c.applier !is Applier<*>) {
                S.r_2.I()
            }
            // When inserting, a new node is built from the factory; on recomposition the existing
            // node at this position is reused instead.
            c.startReusableNode()
            if (c.inserting) {
                c.createNode(factory)
            } else {
                c.useNode()
            }
            S.r_2.W(z0.i_2.f, c, measurePolicy)
            S.r_2.W(z0.i_2.e, c, localMap)
            val setCompositeKeyHash = z0.i_2.i
            // The hash is written on first insertion, or later only if the remembered value
            // differs from the current key hash, so unchanged recompositions leave it alone.
            if (c.inserting || c.rememberedValue() != compositeKeyHash) {
                kotlin.jvm.internal.k_2.z(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
            }
            kotlin.jvm.internal.k_2.A(0, materializer, S.y0_2(c), c, 2058660585)
            val textColor = Color(4283256396L)
            val fontWeight = M0.z_2.j
            val fontFamily = AppFonts.fontFamily
            val fontSize = 15.sp
            // Font size and line height are both 15.sp, so each line of the label is exactly as
            // tall as its font size.
            val lineHeight = 15.sp
            (@androidx.compose.runtime.Composable { Text(
                "\u5237\u65b0\u8bd5\u8bd5", color = textColor, fontWeight = fontWeight,
                style = TextStyle(fontSize = fontSize, fontFamily = fontFamily, lineHeight = lineHeight),
            ) } as (Composer, Int) -> Unit)(c, 0)
            kotlin.jvm.internal.k_2.C(c, false, true, false, false)
            return Unit
        }
        (p1 as Number).toInt()
        return null
    }
    companion object {
        val EmptySlot = PreviewSlot(0)
        val ArrowBackIconSlot = PreviewSlot(1)
        val EmptySlotTwo = PreviewSlot(2)
        val EmptySlotThree = PreviewSlot(3)
        val EmptySlotFour = PreviewSlot(4)
        val EmptySlotFive = PreviewSlot(5)
        val EmptySlotSix = PreviewSlot(6)
        val EmptySlotSeven = PreviewSlot(7)
        val EmptySlotEight = PreviewSlot(8)
        val SpacedTextSlot = PreviewSlot(9)
        val EmptySlotTen = PreviewSlot(10)
        val EmptySlotEleven = PreviewSlot(11)
        val EmptySlotTwelve = PreviewSlot(12)
    }
}
