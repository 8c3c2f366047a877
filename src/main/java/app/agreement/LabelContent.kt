/*
 * Draws an optional text label in one of three layouts chosen by variant. Variants 0 and 1 emit
 * nothing for null or empty text. Otherwise they open a layout node on the composer, then write a
 * measure policy built from an alignment, the composition locals and a key hash, and place the
 * text inside it through V0.b. Variant 1 also gives the text a padded modifier. Any other variant
 * calls V0.b directly with mostly default arguments. The bit arithmetic on changedBits moves
 * groups of the caller's flags into the mask positions passed alongside the text and style
 * arguments.
 */
package app.agreement

import Q.V0
import kotlin.jvm.internal.Lambda
import e0.b
import S0.invoke
import S.*

class LabelContent(
    @JvmField val text: String?,
    @JvmField val style: H0.D_2,
    @JvmField val changedBits: Int,
    @JvmField val variant: Int,
) : Lambda<Unit>(2), (S.m, Int) -> Unit {
    // changed is read only for the skip test; every flag forwarded to V0.b is derived from
    // changedBits.
    override fun invoke(composer: S.m, changed: Int) {
        when (variant) {
            0 -> {
                // Nothing changed and the composer may skip: jump to the end of the group
                if ((changed and 0xb) == 2 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    val text = this.text
                    // Null or empty text skips the whole layout, so no node is emitted for that
                    // call.
                    if (text != null && text.length != 0) {
                        val fill = androidx.compose.foundation.layout.d_2.b
                        val alignment = e0.a_2.e
                        val composerImpl = composer as S.q_2
                        // The integer keys passed to Z and A are fixed constants, and both layout
                        // variants use the same keys in the same order.
                        composerImpl.Z(733328855)
                        val measurePolicy = C.r_2.c(alignment, false, composerImpl)
                        composerImpl.Z(-1323940314)
                        val keyHash = composerImpl.P
                        val localMap = composerImpl.p()
                        val nodeFactory = z0.i_2.b
                        val skippableUpdate = x0.W_2.i(fill)
                        // The composer's a field must be an S.d_2; otherwise S.r_2.I() runs and a
                        // NullPointerException is thrown before any node is touched.
                        if (composerImpl.a !is S.d_2) {
                            S.r_2.I()
                            throw NullPointerException()
                        }
                        composerImpl.c0()
                        // O decides between building a node from nodeFactory and calling n0();
                        // measurePolicy and localMap are written by S.r_2.W on either path.
                        if (composerImpl.O) {
                            composerImpl.o(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
                        S.r_2.W(z0.i_2.e, composerImpl, localMap)
                        val setKeyHash = z0.i_2.i
                        // keyHash was read before the node calls; it is written through setKeyHash
                        // only when O is set or P() now returns a different value, so an unchanged
                        // hash causes no write.
                        if (composerImpl.O || composerImpl.P() != keyHash) {
                            kotlin.jvm.internal.k_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        // skippableUpdate, built from the fill modifier, is handed to k_2.A
                        // together with a wrapper around composerImpl before the text call.
                        kotlin.jvm.internal.k_2.A(0, skippableUpdate, S.y0_2(composerImpl), composerImpl, 2058660585)
                        // Text colour and alignment are fixed values here rather than parameters;
                        // the fallback variant passes 0L and null in the same positions.
                        val textColor = k0.E_2.c(4278190080L)
                        val textAlign = S0.i_2(5)
                        val bits = changedBits
                        // Example: changedBits = 0x30 gives a first mask of (0x30 and 0xe) or
                        // 0x180 = 0x180, and a second mask of ((0x30 shl 15) and 0x380000) or
                        // 0xdb0 = 0x180db0.
                        V0.b(text, null, textColor, 0L, null, null, null, 0L, null, textAlign, 0L, 2, false, 1, 0, null, style,
                            composerImpl, (bits and 0xe) or 0x180, ((bits shl 15) and 0x380000) or 0xdb0, 50682)
                        // Runs last in both layout variants, after the text call, so it must stay
                        // after V0.b for the calls on composerImpl to keep this order.
                        kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
                    }
                }
            }
            // Same as variant 0, except that the text gets a padded modifier and the text flags
            // are read three bits higher in changedBits.
            1 -> {
                // Nothing changed and the composer may skip: jump to the end of the group
                if ((changed and 0xb) == 2 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    val text = this.text
                    if (text != null && text.length != 0) {
                        val baseModifier = e0.j_2.b
                        val fill = androidx.compose.foundation.layout.d_2.b
                        val alignment = e0.a_2.e
                        val composerImpl = composer as S.q_2
                        composerImpl.Z(733328855)
                        val measurePolicy = C.r_2.c(alignment, false, composerImpl)
                        composerImpl.Z(-1323940314)
                        val keyHash = composerImpl.P
                        val localMap = composerImpl.p()
                        val nodeFactory = z0.i_2.b
                        val skippableUpdate = x0.W_2.i(fill)
                        if (composerImpl.a !is S.d_2) {
                            S.r_2.I()
                            throw NullPointerException()
                        }
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.o(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
                        S.r_2.W(z0.i_2.e, composerImpl, localMap)
                        val setKeyHash = z0.i_2.i
                        if (composerImpl.O || composerImpl.P() != keyHash) {
                            kotlin.jvm.internal.k_2.z(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        kotlin.jvm.internal.k_2.A(0, skippableUpdate, S.y0_2(composerImpl), composerImpl, 2058660585)
                        val textColor = k0.E_2.c(4278190080L)
                        // Only this variant wraps the base modifier, through a_2.l with the four
                        // float values and the int 10, before passing it as the text's modifier.
                        val paddedModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, 5.0f, 0.0f, 10.0f, 0.0f, 10)
                        val textAlign = S0.i_2(5)
                        val bits = changedBits
                        // Example: changedBits = 0x30 gives ((0x30 shr 3) and 0xe) or 0x1b0 =
                        // 0x1b6; the last mask, 50680, differs from variant 0's 50682 only by the
                        // value 2, matching that a modifier is supplied here instead of null.
                        V0.b(text, paddedModifier, textColor, 0L, null, null, null, 0L, null, textAlign, 0L, 2, false, 1, 0, null, style,
                            composerImpl, ((bits shr 3) and 0xe) or 0x1b0, ((bits shl 12) and 0x380000) or 0xdb0, 50680)
                        kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
                    }
                }
            }
            else -> {
                // Nothing changed and the composer may skip: jump to the end of the group
                if ((changed and 0xb) == 2 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    // This variant has no layout wrapper and no empty check: null text throws
                    // through !!, empty text is still passed on, most other positions take 0L,
                    // null or 0 with the mask 65534, and the text flags come from changedBits
                    // shifted right by 12.
                    val bits = changedBits
                    V0.b(text!!, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                        (bits shr 12) and 0xe, (bits shl 15) and 0x380000, 65534)
                }
            }
        }
    }
}
