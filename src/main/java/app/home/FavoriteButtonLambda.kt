/*
 * Composable content blocks chosen by a tag. Tags 0 and 1 each emit one layout node holding a
 * single styled text, and every other tag emits nothing. The two text branches follow the same
 * order: open replaceable groups, create or reuse the node, set its measure policy, locals and key
 * hash, then compose the text. They differ only in the string, the colour source and the changed
 * value given to the text call. The companion holds six shared instances of arity 2, one for each
 * tag from 0 to 5.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.home

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class FavoriteButtonLambda(arity: Int, private val tag: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (tag) {
            // Padded box holding the "favorited" label
            0 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val alignment = e0.a_2.e
                val fillWidth = androidx.compose.foundation.layout.d_2.a
                val top = 6.0f
                // bottom reuses top, so editing top changes both vertical values passed to the
                // modifier.
                val bottom = top
                val modifier = androidx.compose.foundation.layout.a_2.l(fillWidth, 0.0f, top, 0.0f, bottom, 5)
                // These group keys identify the groups across recompositions; changing them makes
                // Compose treat the content as new.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = C.r_2.c(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val constructor = z0.i_2.b
                val materializer = x0.W_2.i(modifier)
                if (composer.applier !is Applier<*>) {
                    S.r_2.I()
                }
                composer.startReusableNode()
                // On the first composition at this position a node is created from constructor; on
                // later passes the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                S.r_2.W(z0.i_2.f, composer, measurePolicy)
                S.r_2.W(z0.i_2.e, composer, localMap)
                val setKeyHash = z0.i_2.i
                // The key hash is written only when the node is new or when the remembered value
                // differs from the current compound key hash.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.z(keyHash, composer, keyHash, setKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, materializer, S.y0_2(composer), composer, 2058660585)
                val textColor = k0.E_2.c(4294967295L)
                val font = B3.b_2.d
                val fontSize = b.a_2.B(15)
                val lineHeight = b.a_2.B(25)
                // Font, size 15 and line height 25 match the other text branch; only the colour
                // and changed value differ.
                Q.V0.b(
                    "\u5df2\u6536\u85cf", null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, H0.D_2(0L, fontSize, null, font, 0L, null, 0, lineHeight, 16646109), composer, 390, 0, 65530
                )
                kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            }
            // Padded box holding the "favorite" label
            1 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val alignment = e0.a_2.e
                val fillWidth = androidx.compose.foundation.layout.d_2.a
                val top = 6.0f
                val bottom = top
                val modifier = androidx.compose.foundation.layout.a_2.l(fillWidth, 0.0f, top, 0.0f, bottom, 5)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = C.r_2.c(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val constructor = z0.i_2.b
                val materializer = x0.W_2.i(modifier)
                if (composer.applier !is Applier<*>) {
                    S.r_2.I()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                S.r_2.W(z0.i_2.f, composer, measurePolicy)
                S.r_2.W(z0.i_2.e, composer, localMap)
                val setKeyHash = z0.i_2.i
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.z(keyHash, composer, keyHash, setKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, materializer, S.y0_2(composer), composer, 2058660585)
                val textColor = B3.d_2.c(4290972963L)
                val font = B3.b_2.d
                val fontSize = b.a_2.B(15)
                val lineHeight = b.a_2.B(25)
                Q.V0.b(
                    "\u6536\u85cf", null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    H0.D_2(0L, fontSize, null, font, 0L, null, 0, lineHeight, 16646109), composer, 6, 0, 65530
                )
                kotlin.jvm.internal.k_2.C(composer, false, true, false, false)
            }
            else -> if ((changed and 0xb) == 2) {
                // Tags 2 to 5 compose nothing; they only end the group early when changed masks to
                // 2 and the composer is skipping.
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    companion object {
        @JvmField
        val FAVORITED_CONTENT = FavoriteButtonLambda(2, 0)

        @JvmField
        val FAVORITE_CONTENT = FavoriteButtonLambda(2, 1)

        /**
         * EMPTY_CONTENT, NO_CONTENT, BLANK_CONTENT and SKIP_CONTENT all take the last branch, so
         * they behave identically.
         */
        @JvmField
        val EMPTY_CONTENT = FavoriteButtonLambda(2, 2)

        @JvmField
        val NO_CONTENT = FavoriteButtonLambda(2, 3)

        @JvmField
        val BLANK_CONTENT = FavoriteButtonLambda(2, 4)

        @JvmField
        val SKIP_CONTENT = FavoriteButtonLambda(2, 5)
    }
}
