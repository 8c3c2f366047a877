/*
 * Groups unrelated static helpers in the companion of an abstract font-callback class. They pack
 * floats, ranges and size bounds into Long values, synthesize typeface styles, look up theme
 * colors, write null flags into parcels, compute intrinsic sizes for weighted layouts, collect
 * lazy-list indices and walk player timelines. Several Compose items are emitted by calling the
 * composer directly: each closes every group it opens and finally stores a lambda in the restart
 * scope. Helpers chain: the two pack-as-float helpers feed packFloatPair, intrinsicSize reads
 * weights through layoutData and floatValueOrZero, and debugInfo writes through appendLineTo. The
 * only shared mutable state is the cache field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.support

import C.a0_2
import C.b0_2
import C.y_2

import E.G_2
import E.N
import E.O_2

import H0.D_2

import I.f_2

import I8.n_2

import J8.L_2
import J8.M_2

import K7.r_2

import M0.B_2
import M0.F_2
import M0.v_2
import M0.w_2
import M0.z_2

import O3.x_2

import P5.h_2

import Q.V0
import Q.c0_2

import S.S_2
import S.d_2
import S.h0_2
import S.m0_2
import S.q_2
import S.y0_2

import T1.i0_2

import T7.e_2

import V5.i_2
import V5.j_2
import V5.l_2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewParent

import c8.C_2

import cn.belvolix.base.DeviceUtils

import com.google.android.material.textfield.s_2

import e0.c_2

import java.io.Serializable
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.concurrent.Future

import k0.E_2

import kotlin.jvm.internal.k_2

import n0.b_2

import o0.g_2

import t1.I_2

import x0.H_2
import x0.W_2
import J7.a
import J7.b
import d2.A0
import d2.G
import d2.I0
import d2.e
import d2.k
import d2.k0
import d2.k3
import d2.y
import T1.e
import T1.l
import T1.n
import T1.p
import T1.q
import W8.a
import e0.b
import M0.a
import M0.b
import M0.c
import M0.d
import M0.j
import T0.d
import T0.g
import T0.h
import T0.j
import k0.h
import S.*
import x0.*

abstract class AppUtils {

    // Abstract callback for a failed font load; nothing in this class calls it, so the meaning of
    // reason is set by whoever does.
    abstract fun onFontFailed(reason: Int)

    abstract fun onFontLoaded(typeface: Typeface, synchronous: Boolean)

    companion object {

        // Process-wide mutable static that starts as null; no helper in this class reads or writes
        // it.
        @JvmField
        var cache: g_2? = null

        @JvmStatic
        fun packDoubleAsFloat(value: Double): Long {
            // Precision beyond a float is dropped before packing, so two close doubles can pack to
            // the same Long.
            return packFloatPair(value.toFloat(), 0x100000000L)
        }

        @JvmStatic
        fun packIntAsFloat(value: Int): Long {
            // Ints above 2^24 lose low bits as floats; 16777217 packs exactly like 16777216.
            return packFloatPair(value.toFloat(), 0x100000000L)
        }

        /**
         * Await completion, despite [InterruptedException].
         *
         * @return the computed result
         * @throws ExecutionException if the computation threw an exception
         */
        @JvmStatic
        fun awaitUninterruptibly(future: Future<*>): Any? {
            // Each interrupt is swallowed and get() is retried. This flag lets the finally block
            // restore the thread's interrupt status once, whether the loop ends with a result or
            // an exception.
            var interrupted = false
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    // Re-asserting the interrupt lets code further up the stack still see that an
                    // interruption arrived while waiting.
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun invokeBlock(block: n_2, p: r_2): Any? {
            // p is ignored; the result is whatever block returns.
            return block.invoke()
        }

        // Yields 0f when data is null; intrinsicSize treats that zero as an unweighted child.
        @JvmStatic
        fun floatValueOrZero(data: a0_2?): Float = data?.a ?: 0f

        // Folds the high 32 bits onto the low 32 with xor, the same mix Long.hashCode uses; e.g.
        // 0x0000000100000002 gives 1 xor 2 = 3.
        @JvmStatic
        fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

        // Returns false for 0 without calling k1.a_2.c; any other color must score above 0.5.
        @JvmStatic
        fun isVisibleColor(color: Int): Boolean = color != 0 && k1.a_2.c(color) > 0.5

        // Tests only bits 32 to 39: 0x100000000 (bit 32) gives false, 0x10000000000 (bit 40) gives
        // true, and the low 32 bits never matter.
        @JvmStatic
        fun hasZeroBits(value: Long): Boolean = (value and 0xff00000000L) == 0L

        // Only ASCII A to Z count, so lower case, accented capitals such as 'É' and digits all
        // give false; an index outside text throws.
        @JvmStatic
        fun isUpperCaseAt(index: Int, text: String): Boolean =
            when (text[index]) {
                in 'A'..'Z' -> true
                else -> false
            }

        // The cast assumes block already has the suspend sequence-scope shape; the stdlib iterator
        // builder runs its body lazily, up to the next yield per next() call.
        @JvmStatic
        fun createLazyHolder(block: D7.n_2): U8.m {
            @Suppress("UNCHECKED_CAST")
            return iterator(block as suspend SequenceScope<Any?>.() -> Unit)
        }

        // Only color's own alpha is scaled before it is combined with background by k1.a_2.e; e.g.
        // alpha 200 with fraction 0.5 rounds to 100, and fraction 0 makes the color fully
        // transparent.
        @JvmStatic
        fun blendColorAlpha(background: Int, fraction: Float, color: Int): Int {
            return k1.a_2.e(
                k1.a_2.h(
                    color,
                    Math.round(Color.alpha(color) * fraction)
                ),
                background
            )
        }

        @JvmStatic
        fun toSerializableWrapper(supplier: i_2): i_2 {
            // The two wrapper types are checked first so an already wrapped supplier is returned
            // as is and not nested again. A Serializable supplier is wrapped in j_2; any other
            // goes into a new l_2 through its a field.
            return when (supplier) {
                is l_2 -> supplier
                is j_2 -> supplier
                is Serializable -> j_2(supplier)
                else -> l_2().also { it.a = supplier }
            }
        }

        @JvmStatic
        fun packFloatPair(value: Float, type: Long): Long {
            // The low 32 bits hold the IEEE bits of value and the upper 32 come from type; e.g.
            // 17f (0x41880000) with type 0x100000000 gives 0x141880000. The mask stops a negative
            // float's sign extension from overwriting the type bits.
            return type or (value.toBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun syncParentOffset(view: View, drawable: h_2) {
            // drawable.a is read twice, so state below is the same object whose b was checked
            // here.
            val provider = drawable.a.b
            when {
                // Nothing is computed when provider is null or its a flag is false, so the stored
                // offset keeps its last value.
                provider != null && provider.a -> {
                    var offset = 0f
                    var parent: ViewParent? = view.parent
                    // Sums I_2.i over every View ancestor. The walk stops at the first parent that
                    // is not a View, so a view with no View parent yields 0.
                    while (parent is View) {
                        offset += I_2.i(parent)
                        parent = parent.getParent()
                    }
                    val state = drawable.a
                    // State is written, and drawable.o() called, only when the sum changed, so
                    // repeated calls on an unchanged hierarchy have no effect.
                    if (state.m != offset) {
                        state.m = offset
                        drawable.o()
                    }
                }
            }
        }

        @JvmStatic
        fun resolveTypefaceStyle(
            fontSynthesis: Int,
            typeface: Any?,
            font: B_2,
            fontWeight: z_2,
            fontStyle: Int,
        ): Any? {
            // Anything that is not a Typeface passes through untouched, including null.
            if (typeface !is Typeface) return typeface

            // fake bold, if necessary
            val needFakeBold =
                (w_2.a(fontSynthesis, 1) || w_2.a(fontSynthesis, 2)) &&
                font.b != fontWeight &&
                run {
                    // Bold is faked only when all of these hold: synthesis passes w_2.a against 1
                    // or 2, the requested weight differs from the font's, the request is at least
                    // z_2.d and the font's own weight is below it. A request lighter than z_2.d
                    // never triggers it.
                    val boldWeight = z_2.d
                    fontWeight.a(boldWeight) >= 0 &&
                        font.b.a.compareTo(boldWeight.a) < 0
                }

            // fake italic, if necessary
            val needFakeItalic =
                (w_2.a(fontSynthesis, 1) || w_2.a(fontSynthesis, 3)) &&
                !v_2.a(fontStyle, font.c)

            // Italic is faked when synthesis passes w_2.a against 1 or 3 and the requested style
            // is not v_2-equal to the font's style. With neither fake needed, the typeface is
            // returned unchanged.
            return when {
                (!needFakeItalic && !needFakeBold) -> typeface
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) -> {
                    // before Android P only the style flags can be applied
                    val italic = needFakeItalic && v_2.a(fontStyle, 1)
                    // Style flags cannot hold a weight, so any fake bold maps to BOLD. italic is
                    // true only when the request itself is style 1, so asking for upright on an
                    // italic font adds no italic flag.
                    val style = when {
                        italic && needFakeBold -> Typeface.BOLD_ITALIC
                        needFakeBold -> Typeface.BOLD
                        italic -> Typeface.ITALIC
                        else -> Typeface.NORMAL
                    }
                    Typeface.create(typeface, style)
                }
                else -> {
                    // From P on, the requested weight is used when bold is faked and the font's
                    // own weight otherwise. Italic follows the request when faked and the font's
                    // own style otherwise.
                    val weight = (if (needFakeBold) fontWeight else font.b).a
                    val italic = if (needFakeItalic) v_2.a(fontStyle, 1) else v_2.a(font.c, 1)
                    F_2.a.a(typeface, weight, italic)
                }
            }
        }

        @JvmStatic
        fun normalizePlayback(text: String): String {
            // Only ASCII A to Z are lowered, so the result keeps its length and non-ASCII letters
            // keep their case; e.g. "ABc-É" gives "abc-É".
            return buildString(text.length) {
                for (i in text.indices) {
                    var c = text[i]
                    if (c in 'A'..'Z') {
                        c = Character.toLowerCase(c)
                    }
                    append(c)
                }
            }
        }

        @JvmStatic
        fun setPlayStateOrNothing(player: d2.r_2) {
            val impl = player as d2.z_2
            // impl.e() runs only when y() is false and k() is 1. y() is read again afterwards, so
            // k0 receives the inverse of the state after e() may have changed it.
            if (!impl.y() && impl.k() == 1) {
                impl.e()
            }
            impl.k0(!impl.y())
        }

        @JvmStatic
        fun PainterItem(
            painter: b_2,
            contentDescription: String?,
            modifier: e0.m?,
            showBadge: Boolean,
            badgeColor: Long,
            onClick: D7.a_2?,
            composer: S.m,
            changed: Int,
            defaults: Int,
        ) {
            // The cast throws ClassCastException for any composer that is not q_2.
            val composerImpl = composer as q_2
            composerImpl.a0(-1966042827)
            val baseModifier = e0.j_2.b
            // Each bit of defaults marks an argument the caller left out: 4 swaps modifier for the
            // base modifier, 8 hides the badge, 0x10 picks a fixed badge color and 0x20 a default
            // click action. For example, defaults 0x0c drops both modifier and badge but keeps the
            // given color.
            val itemModifier = if ((defaults and 4) != 0) baseModifier else modifier
            val badgeVisible = if ((defaults and 8) != 0) false else showBadge
            val color = if ((defaults and 0x10) != 0) E_2.c(4293212469L) else badgeColor
            val clickAction = if ((defaults and 0x20) != 0) L3.a_2.f else onClick
            composerImpl.Z(733328855)
            val measurePolicy = C.r_2.c(e0.a_2.a, false, composerImpl)
            composerImpl.Z(-1323940314)
            val compoundKey = composerImpl.P
            val locals: h0_2 = composerImpl.p()
            val constructor = z0.i_2.b
            val content = W_2.i(itemModifier)
            // The applier must be a d_2; otherwise S.r_2.I() runs and a NullPointerException is
            // thrown before any node is created or reused.
            if (composerImpl.a !is d_2) {
                S.r_2.I()
                throw NullPointerException()
            }
            composerImpl.c0()
            // When O is true, a new node is created from constructor; otherwise n0() is called
            // instead. The measure policy and locals are written on both paths.
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.n0()
            }
            S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
            S.r_2.W(z0.i_2.e, composerImpl, locals)
            val setCompoundKey = z0.i_2.i
            // The compound key is written on insertion or when the stored value differs, so an
            // unchanged key costs no write.
            if (composerImpl.O || composerImpl.P() != compoundKey) {
                k_2.z(compoundKey, composerImpl, compoundKey, setCompoundKey)
            }
            k_2.A(0, content, y0_2(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The painter always gets 41f on the base modifier, not itemModifier. Only bits 0x70
            // of changed, the second argument's slot, are passed through, with 0x188 added.
            Q.B_2.a(painter, contentDescription, androidx.compose.foundation.layout.d_2.i(baseModifier, 41f), 0L, composerImpl,
                (changed and 0x70) or 0x188, 8)
            composerImpl.Z(1080409345)
            // The badge is emitted only when visible, built from 6f, the values -7f and 8f,
            // alignment e0.a_2.c, color and shape f_2.a.
            if (badgeVisible) {
                C.r_2.a(androidx.compose.foundation.a_2.b(boxScope.a(androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.d_2.i(baseModifier,
                    6f), -7f, 8f), e0.a_2.c), color, f_2.a), composerImpl, 0)
            }
            // These flags and the t(false) after them close what the earlier Z, c0 and node calls
            // opened; changing the nesting on one side without the other unbalances the groups.
            k_2.C(composerImpl, false, false, true, false)
            composerImpl.t(false)
            // lets the runtime restart this item with the same arguments
            val scope: m0_2? = composerImpl.x()
            if (scope != null) {
                // The stored arguments are the resolved values, so a restart passes itemModifier,
                // badgeVisible and color, not the originals, together with the same defaults mask.
                scope.d = L3.b_2(painter, contentDescription, itemModifier, badgeVisible, color, clickAction, changed, defaults)
            }
        }

        @JvmStatic
        fun ListItemRow(name: String, listUI: D7.k_2, composer: S.m, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.a0(676570725)
            // dirty gathers change bits per argument. When the caller's slot for name (bits 0xe)
            // is empty, it becomes 4 if composerImpl.g(name) is true and 2 otherwise; listUI uses
            // slot 0x70 with 32 or 16.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.g(name)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.i(listUI)) 32 else 16)
            }
            // 0x5b covers both slots plus two more bits, and only 18 (name gave 2, listUI gave 16)
            // lets G() choose to skip through U(). E.g. dirty 0x12 skips when G() is true, while
            // 0x14 masks to 16 and recomposes.
            if ((dirty and 0x5b) == 18 && composerImpl.G()) {
                composerImpl.U()
            } else {
                val baseModifier = e0.j_2.b
                composerImpl.Z(-492369756)
                val remembered = composerImpl.P()
                val empty = S.l_2.a
                // The stored slot is compared by identity with the S.l_2.a sentinel: only when the
                // slot is empty is a new source made by k_2.p, and later passes reuse the stored
                // one.
                val interactionSource = if (remembered === empty) k_2.p(composerImpl) else remembered
                composerImpl.t(false)
                val source = interactionSource as B.m
                composerImpl.Z(511388516)
                val changedArgs = composerImpl.g(listUI) or composerImpl.g(name)
                var onClick = composerImpl.P()
                // The click lambda is rebuilt and stored with k0 when listUI or name reports a
                // change or the slot is still empty, so the row never keeps a lambda bound to an
                // old name.
                if (changedArgs || onClick === empty) {
                    onClick = K3.j_2(listUI, name, 1)
                    composerImpl.k0(onClick)
                }
                composerImpl.t(false)
                val rowModifier = androidx.compose.foundation.a_2.e(baseModifier, source, null, false, null, onClick as D7.a_2, 28)
                val arrangement = C.j_2.e
                val verticalAlignment: c_2 = e0.a_2.k
                composerImpl.Z(693286680)
                val measurePolicy = b0_2.a(arrangement, verticalAlignment, composerImpl)
                composerImpl.Z(-1323940314)
                val compoundKey = composerImpl.P
                val locals: h0_2 = composerImpl.p()
                val constructor = z0.i_2.b
                val content = W_2.i(rowModifier)
                if (composerImpl.a !is d_2) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.n0()
                }
                S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
                S.r_2.W(z0.i_2.e, composerImpl, locals)
                val setCompoundKey = z0.i_2.i
                if (composerImpl.O || composerImpl.P() != compoundKey) {
                    k_2.z(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                k_2.A(0, content, y0_2(composerImpl), composerImpl, 2058660585)
                // The row holds an 18f spacer, the name in 17-unit text with an equal line height,
                // a 9f spacer and an icon sized with 6f and 9f.
                com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.k(baseModifier, 18f))
                val textColor = B3.d_2.c(4290972963L)
                val fontWeight = z_2.j
                val fontFamily = B3.b_2.a
                val fontSize = packIntAsFloat(17)
                val lineHeight = packIntAsFloat(17)
                // Only name's own change bits (0xe) are forwarded, combined with 0x30000.
                V0.b(name, null, textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    D_2(0L, fontSize, null, fontFamily, 0L, null, 0, lineHeight, 16646109), composerImpl,
                    (dirty and 0xe) or 0x30000, 0, 65498)
                val iconSpacing = 9f
                com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.k(baseModifier, iconSpacing))
                // The icon is fetched by resource id through Y, and its tint is the fixed
                // k0.r_2.h.
                val icon: b_2 = android.support.v4.media.session.b_2.Y(composerImpl, 2131230972)
                val tint = k0.r_2.h
                M.l_2.a(icon, null, androidx.compose.foundation.layout.d_2.j(baseModifier, 6f, iconSpacing), tint, composerImpl, 3512, 0)
                k_2.C(composerImpl, false, true, false, false)
            }
            val scope: m0_2? = composerImpl.x()
            if (scope != null) {
                scope.d = N3.c_2(name, changed, 0, listUI)
            }
        }

        @JvmStatic
        fun TagGroup(name: String, tagList: List<*>, itemClick: D7.k_2, composer: S.m, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.a0(-1869403700)
            // An empty list emits nothing, not even the header, but still registers a restart
            // lambda with last argument 0, so the group can run again once the list fills.
            if (tagList.isEmpty()) {
                val scope: m0_2? = composerImpl.x()
                if (scope != null) {
                    scope.d = O3.w_2(name, tagList, itemClick, changed, 0)
                }
                return
            }
            val baseModifier = e0.j_2.b
            // The column modifier is built from 18f and 0f; children are arranged with C.j_2.c and
            // aligned by e0.a_2.m.
            val columnModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.a, 18f, 0f, 2)
            composerImpl.Z(-483455358)
            val columnPolicy = y_2.a(C.j_2.c, e0.a_2.m, composerImpl)
            composerImpl.Z(-1323940314)
            val columnKey = composerImpl.P
            val columnLocals: h0_2 = composerImpl.p()
            val constructor = z0.i_2.b
            val columnContent = W_2.i(columnModifier)
            // The applier is checked once and the result reused for the nested row, because both
            // nodes go into the same applier.
            val validApplier = composerImpl.a is d_2
            if (!validApplier) {
                S.r_2.I()
                throw NullPointerException()
            }
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = z0.i_2.f
            S.r_2.W(setMeasurePolicy, composerImpl, columnPolicy)
            val setLocals = z0.i_2.e
            S.r_2.W(setLocals, composerImpl, columnLocals)
            val setCompoundKey = z0.i_2.i
            if (composerImpl.O || composerImpl.P() != columnKey) {
                k_2.z(columnKey, composerImpl, columnKey, setCompoundKey)
            }
            k_2.A(0, columnContent, y0_2(composerImpl), composerImpl, 2058660585)
            // A 15f spacer comes before the header row, which holds a 17f icon, a 2f spacer and
            // the name text.
            com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.f(baseModifier, 15f))
            val arrangement = C.j_2.e
            val verticalAlignment: c_2 = e0.a_2.k
            composerImpl.Z(693286680)
            val rowPolicy = b0_2.a(arrangement, verticalAlignment, composerImpl)
            composerImpl.Z(-1323940314)
            val rowKey = composerImpl.P
            val rowLocals: h0_2 = composerImpl.p()
            val rowContent = W_2.i(baseModifier)
            if (!validApplier) {
                S.r_2.I()
                throw NullPointerException()
            }
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.n0()
            }
            S.r_2.W(setMeasurePolicy, composerImpl, rowPolicy)
            S.r_2.W(setLocals, composerImpl, rowLocals)
            if (composerImpl.O || composerImpl.P() != rowKey) {
                k_2.z(rowKey, composerImpl, rowKey, setCompoundKey)
            }
            k_2.A(0, rowContent, y0_2(composerImpl), composerImpl, 2058660585)
            val icon: b_2 = android.support.v4.media.session.b_2.Y(composerImpl, 2131230947)
            val tint = k0.r_2.h
            M.l_2.a(icon, null, androidx.compose.foundation.layout.d_2.i(baseModifier, 17f), tint, composerImpl, 3512, 0)
            com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.k(baseModifier, 2f))
            val textColor = B3.d_2.c(4290972963L)
            val fontWeight = z_2.j
            val fontFamily = B3.b_2.a
            val fontSize = packIntAsFloat(17)
            val lineHeight = packIntAsFloat(17)
            V0.b(name, null, textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                D_2(0L, fontSize, null, fontFamily, 0L, null, 0, lineHeight, 16646109), composerImpl,
                (changed and 0xe) or 0x30000, 0, 65498)
            k_2.C(composerImpl, false, true, false, false)
            // chipSpacing feeds both the 11f spacer below the header and a spacing argument of
            // C_2.b, so changing it moves both.
            val chipSpacing = 11f
            com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.f(baseModifier, chipSpacing))
            // The tags are emitted inside the lambda built by x_2 from tagList, changed and
            // itemClick, registered under its own key.
            C_2.b(null, null, null, 9f, null, chipSpacing, null,
                a0.f_2.b(composerImpl, -486690340, x_2(tagList, changed, 0, itemClick)), composerImpl,
                12782592, 87)
            // N1.a_2.j closes the column's groups in one call and returns the restart scope; the
            // lambda gets 1 here where the empty path gives 0.
            val scope: m0_2? = N1.a_2.j(composerImpl, false, true, false, false)
            if (scope != null) {
                scope.d = O3.w_2(name, tagList, itemClick, changed, 1)
            }
        }

        @JvmStatic
        fun LoadingIndicator(composer: S.m, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.a0(283030292)
            // With no change bits at all, G() alone decides whether the whole body is skipped.
            if (changed == 0 && composerImpl.G()) {
                composerImpl.U()
            } else {
                val baseModifier = e0.j_2.b
                // A 30f box with background E_2.b(16777215) and shape E_2.a centers its content
                // through e0.a_2.e.
                val background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.f(androidx.compose.foundation.layout.d_2.a,
                    30f), E_2.b(16777215), E_2.a)
                val center: e0.d_2 = e0.a_2.e
                val boxModifier = androidx.compose.foundation.layout.d_2.m(background, center, 2)
                composerImpl.Z(733328855)
                val measurePolicy = C.r_2.c(center, false, composerImpl)
                composerImpl.Z(-1323940314)
                val compoundKey = composerImpl.P
                val locals: h0_2 = composerImpl.p()
                val constructor = z0.i_2.b
                val content = W_2.i(boxModifier)
                if (composerImpl.a !is d_2) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.n0()
                }
                S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
                S.r_2.W(z0.i_2.e, composerImpl, locals)
                val setCompoundKey = z0.i_2.i
                if (composerImpl.O || composerImpl.P() != compoundKey) {
                    k_2.z(compoundKey, composerImpl, compoundKey, setCompoundKey)
                }
                k_2.A(0, content, y0_2(composerImpl), composerImpl, 2058660585)
                // The indicator itself is built from 20f, color E_2.c(4290972963L), 4f and a
                // second color.
                c0_2.a(androidx.compose.foundation.layout.d_2.i(baseModifier, 20f), E_2.c(4290972963L), 4f, E_2.b(16777215), 0, composerImpl,
                    3510, 16)
                k_2.C(composerImpl, false, true, false, false)
            }
            val scope: m0_2? = composerImpl.x()
            if (scope != null) {
                scope.d = H3.s_2(changed, 1)
            }
        }

        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            // Each bound must be non-negative, but start need not be at most end, so (5, 2) packs
            // without error.
            if (start < 0) {
                throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
            }
            if (end < 0) {
                throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
            }
            // start goes to the upper 32 bits and end to the lower; e.g. start 3 and end 7 give
            // 0x0000000300000007.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Reads the int flag written by writeNullableParcelable. Any non-zero value means
            // contents follow, so reads must stay in the same order as writes.
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                // Flag 1 precedes the contents and flag 0 stands alone; the reader only tests for
                // non-zero.
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        fun SettingsRow(name: String, label: String, listUI: D7.k_2, composer: S.m, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.a0(-1451440903)
            // Uses the same slot scheme as ListItemRow but for three arguments: name in 0xe (4/2),
            // label in 0x70 (32/16) and listUI in 0x380 (256/128).
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.g(name)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(label)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.i(listUI)) 256 else 128)
            }
            // 0x2db covers all three slots, and 146 equals 2 + 16 + 128, so a skip needs every
            // argument to have reported no change and G() to be true.
            if ((dirty and 0x2db) == 146 && composerImpl.G()) {
                composerImpl.U()
            } else {
                // The card color depends only on DeviceUtils.isBooxDevice, which is read again on
                // each pass and not remembered.
                val color = if (DeviceUtils.isBooxDevice) 16777215L else 2884562671L
                val baseModifier = e0.j_2.b
                val cardModifier = androidx.compose.foundation.a_2.b(baseModifier, E_2.c(color), f_2.a(4f))
                composerImpl.Z(511388516)
                // onClick depends only on listUI and label, so a change to name alone keeps the
                // old lambda; the lambda is bound to label with last argument 4.
                val changedArgs = composerImpl.g(listUI) or composerImpl.g(label)
                var onClick = composerImpl.P()
                if (changedArgs || onClick === S.l_2.a) {
                    onClick = K3.j_2(listUI, label, 4)
                    composerImpl.k0(onClick)
                }
                composerImpl.t(false)
                val clickableModifier = androidx.compose.foundation.a_2.f(7, onClick as D7.a_2, cardModifier, false)
                composerImpl.Z(733328855)
                val boxPolicy = C.r_2.c(e0.a_2.a, false, composerImpl)
                composerImpl.Z(-1323940314)
                val boxKey = composerImpl.P
                val boxLocals: h0_2 = composerImpl.p()
                val constructor = z0.i_2.b
                val boxContent = W_2.i(clickableModifier)
                // The applier is checked once and the result reused for the box, column and row
                // nodes nested below.
                val validApplier = composerImpl.a is d_2
                if (!validApplier) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = z0.i_2.f
                S.r_2.W(setMeasurePolicy, composerImpl, boxPolicy)
                val setLocals = z0.i_2.e
                S.r_2.W(setLocals, composerImpl, boxLocals)
                val setCompoundKey = z0.i_2.i
                if (composerImpl.O || composerImpl.P() != boxKey) {
                    k_2.z(boxKey, composerImpl, boxKey, setCompoundKey)
                }
                k_2.A(0, boxContent, y0_2(composerImpl), composerImpl, 2058660585)
                composerImpl.Z(-483455358)
                val columnPolicy = y_2.a(C.j_2.c, e0.a_2.m, composerImpl)
                composerImpl.Z(-1323940314)
                val columnKey = composerImpl.P
                val columnLocals: h0_2 = composerImpl.p()
                val columnContent = W_2.i(baseModifier)
                if (!validApplier) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.n0()
                }
                S.r_2.W(setMeasurePolicy, composerImpl, columnPolicy)
                S.r_2.W(setLocals, composerImpl, columnLocals)
                if (composerImpl.O || composerImpl.P() != columnKey) {
                    k_2.z(columnKey, composerImpl, columnKey, setCompoundKey)
                }
                k_2.A(0, columnContent, y0_2(composerImpl), composerImpl, 2058660585)
                val rowSpacing = 7f
                // C.f_2.v receives the 7f spacing and the row's group key; the row then uses
                // C.j_2.a and e0.a_2.j.
                C.f_2.v(baseModifier, rowSpacing, composerImpl, 693286680)
                val rowPolicy = b0_2.a(C.j_2.a, e0.a_2.j, composerImpl)
                composerImpl.Z(-1323940314)
                val rowKey = composerImpl.P
                val rowLocals: h0_2 = composerImpl.p()
                val rowContent = W_2.i(baseModifier)
                if (!validApplier) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.n0()
                }
                S.r_2.W(setMeasurePolicy, composerImpl, rowPolicy)
                S.r_2.W(setLocals, composerImpl, rowLocals)
                if (composerImpl.O || composerImpl.P() != rowKey) {
                    k_2.z(rowKey, composerImpl, rowKey, setCompoundKey)
                }
                k_2.A(0, rowContent, y0_2(composerImpl), composerImpl, 2058660585)
                val textPadding = 8f
                com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.k(baseModifier, textPadding))
                val textColor = B3.d_2.c(4283256396L)
                val fontFamily = B3.b_2.d
                val fontSize = packIntAsFloat(13)
                val lineHeight = packIntAsFloat(13)
                // name is drawn in 13-unit text with an equal line height; only name's change bits
                // are forwarded.
                V0.b(name, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    D_2(0L, fontSize, null, fontFamily, 0L, null, 0, lineHeight, 16646109), composerImpl,
                    dirty and 0xe, 3120, 55290)
                C.f_2.w(baseModifier, textPadding, composerImpl, false, true)
                // The t calls and k_2.C below close the row, column and box groups in reverse
                // order. Adding or removing a layer above needs a matching change in this count.
                composerImpl.t(false)
                composerImpl.t(false)
                com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.f(baseModifier, rowSpacing))
                composerImpl.t(false)
                composerImpl.t(true)
                composerImpl.t(false)
                k_2.C(composerImpl, false, false, true, false)
                composerImpl.t(false)
            }
            val scope: m0_2? = composerImpl.x()
            if (scope != null) {
                scope.d = O3.y_2(name, label, listUI, changed, 0)
            }
        }

        @JvmStatic
        fun intrinsicSize(
            children: List<*>,
            mainAxisSize: D7.n_2,
            crossAxisSize: D7.n_2,
            availableSize: Int,
            spacing: Int,
            layoutOrientation: Int,
            intrinsicOrientation: Int,
        ): Int {
            var result = 0
            // When the queried axis equals the layout's axis, children add up; otherwise the
            // answer is the largest child. An empty list gives 0 in both branches.
            if (layoutOrientation == intrinsicOrientation) {
                if (!children.isEmpty()) {
                    var maxWeightUnit = 0
                    var fixedSpace = 0
                    var totalWeight = 0f
                    for (index in 0 until children.size) {
                        val child = children[index] as H_2
                        val weight = floatValueOrZero(layoutData(child))
                        val size = (mainAxisSize.invoke(child, availableSize) as Number).toInt()
                        // Children with weight 0 add their own size. A weighted child contributes
                        // its size per unit of weight, and the largest unit sets every weighted
                        // child's share. Negative weights are skipped in both loops.
                        if (weight == 0f) {
                            fixedSpace += size
                        } else if (weight > 0f) {
                            totalWeight += weight
                            maxWeightUnit = Math.max(maxWeightUnit, F7.a_2.Z(size / weight))
                        }
                    }
                    // E.g. a fixed child of 10 plus weights 1 and 2 with sizes 20 and 30 give
                    // units 20 and 15. The max, 20, times total weight 3 makes 60; adding 10 and
                    // two spacings gives the result, taking Z of a whole float as that integer.
                    val contentSize = F7.a_2.Z(maxWeightUnit * totalWeight) + fixedSpace
                    result = (children.size - 1) * spacing + contentSize
                }
            } else if (!children.isEmpty()) {
                // Spacing is reserved first and capped at availableSize, so spacing alone never
                // drives the remaining space below zero.
                var fixedSpace = Math.min((children.size - 1) * spacing, availableSize)
                var totalWeight = 0f
                var crossSize = 0
                for (index in 0 until children.size) {
                    val child = children[index] as H_2
                    val weight = floatValueOrZero(layoutData(child))
                    if (weight == 0f) {
                        // An unweighted child is queried with an unbounded size, capped by the
                        // space left. That capped size is then passed to mainAxisSize to get the
                        // child's cross extent.
                        val size = Math.min((crossAxisSize.invoke(child, Integer.MAX_VALUE) as Number).toInt(),
                            availableSize - fixedSpace)
                        fixedSpace += size
                        crossSize = Math.max(crossSize, (mainAxisSize.invoke(child, size) as Number).toInt())
                    } else if (weight > 0f) {
                        totalWeight += weight
                    }
                }
                // Leftover space is split per unit of weight. No weight gives 0, and an unbounded
                // availableSize stays MAX_VALUE, so weighted children are then queried unbounded
                // too.
                val weightUnitSpace = if (totalWeight == 0f) {
                    0
                } else if (availableSize == Integer.MAX_VALUE) {
                    Integer.MAX_VALUE
                } else {
                    // E.g. availableSize 100, fixedSpace 40 and total weight 3 give 20 per unit,
                    // so a weight-2 child is queried with 40.
                    F7.a_2.Z(Math.max(availableSize - fixedSpace, 0) / totalWeight)
                }
                for (index in 0 until children.size) {
                    val child = children[index] as H_2
                    val weight = floatValueOrZero(layoutData(child))
                    if (weight > 0f) {
                        val size = if (weightUnitSpace != Integer.MAX_VALUE) F7.a_2.Z(weightUnitSpace * weight) else Integer.MAX_VALUE
                        crossSize = Math.max(crossSize, (mainAxisSize.invoke(child, size) as Number).toInt())
                    }
                }
                result = crossSize
            }
            return result
        }

        @JvmStatic
        fun collectPinnedIndices(itemProvider: G_2, pinnedItems: O_2, beyondBoundsInfo: E.x_2): List<Int> {
            // There is nothing to collect when there are no beyond-bounds intervals and no pinned
            // items.
            if (!beyondBoundsInfo.a.l() && pinnedItems.a.isEmpty()) {
                return emptyList()
            }
            val indices = ArrayList<Int>()
            val intervals = beyondBoundsInfo.a
            val range: J7.b_2
            if (intervals.l()) {
                // Emptiness is checked before element 0 is read, since the scans start from that
                // element; the range runs from the smallest a to the largest b.
                if (intervals.k()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val starts = intervals.a
                var minIndex = (starts[0] as E.w_2).a
                val startCount = intervals.c
                for (i in 0 until startCount) {
                    val start = (starts[i] as E.w_2).a
                    if (start < minIndex) {
                        minIndex = start
                    }
                }
                // A negative start is rejected rather than clamped.
                if (minIndex < 0) {
                    throw IllegalArgumentException("negative minIndex")
                }
                if (intervals.k()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val ends = intervals.a
                var maxIndex = (ends[0] as E.w_2).b
                val endCount = intervals.c
                for (i in 0 until endCount) {
                    val end = (ends[i] as E.w_2).b
                    if (end > maxIndex) {
                        maxIndex = end
                    }
                }
                // The upper end is capped at itemProvider.c() - 1, so intervals past the item
                // count are cut off.
                range = J7.d_2(minIndex, Math.min(maxIndex, itemProvider.c() - 1))
            } else {
                range = J7.d_2.EMPTY
            }
            for (i in 0 until pinnedItems.a.size) {
                val item = pinnedItems.get(i) as N
                val key = item.a
                val index = s0.c_2.z(item.c.j(), itemProvider, key)
                val first = range.a
                // pinned items outside the visible range are added separately
                if ((index > range.b || first > index) && index >= 0 && index < itemProvider.c()) {
                    // Only indices in [0, c()) that lie outside the range are added here, since
                    // the range loop adds the rest. Two pinned items that resolve to the same
                    // index are both kept.
                    indices.add(index)
                }
            }
            // The range comes last in ascending order, so out-of-range pinned indices come first;
            // e.g. range 4..6 with a pinned item at 10 gives [10, 4, 5, 6].
            for (index in range.a..range.b) {
                indices.add(index)
            }
            return indices
        }

        @JvmStatic
        fun capitalizeAscii(text: String): String {
            // Empty input is returned as is. Only an ASCII a to z first letter is raised, so "abc"
            // becomes "Abc" while "éa" stays unchanged.
            if (text.length == 0) {
                return text
            }
            val first = text[0]
            if (first in 'a'..'z') {
                return Character.toUpperCase(first) + text.substring(1)
            }
            return text
        }

        @JvmStatic
        fun checkNonNegative(name: String, value: Long) {
            // Zero passes; the message embeds both name and value, e.g. "size (-1) must be >= 0".
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: W8.c_2, targetUnit: W8.c_2): Long {
            // Delegates entirely to the target unit's a.convert, passing value and the source
            // unit's a unchanged.
            return targetUnit.a.convert(value, sourceUnit.a)
        }

        @JvmStatic
        fun modalityOf(isSealed: Boolean, isAbstract: Boolean, isOpen: Boolean): T7.y_2 {
            // The checks run in order, so sealed wins over abstract and open; with no flag set the
            // result is FINAL.
            return when {
                isSealed -> T7.y_2.SEALED
                isAbstract -> T7.y_2.ABSTRACT
                isOpen -> T7.y_2.OPEN
                else -> T7.y_2.FINAL
            }
        }

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): com.google.android.material.shape.CornerTreatment {
            // Family 1 gets P5.d_2; 0 and every other value fall back to P5.j_2(0).
            return when (cornerFamily) {
                0 -> P5.j_2(0)
                1 -> P5.d_2()
                else -> P5.j_2(0)
            }
        }

        @JvmStatic
        fun mapTypeParameters(from: e_2, to: W7.b_2): M_2 {
            from.declaredTypeParameters.size
            to.declaredTypeParameters.size
            // Parameters are paired by position. zip stops at the shorter list, so extras on
            // either side get no mapping, and a repeated constructor keeps the last projection.
            val typeConstructors = from.declaredTypeParameters.map { (it as T7.U_2).typeConstructor }
            val typeProjections = to.declaredTypeParameters.map { y9.d_2.y((it as T7.U_2).defaultType) }
            return M_2(typeConstructors.zip(typeProjections).toMap(), false)
        }

        @JvmStatic
        fun debugInfo(type: L_2): String {
            val builder = StringBuilder()
            appendLineTo("type: $type", builder)
            appendLineTo("hashCode: " + type.hashCode(), builder)
            appendLineTo("javaClass: " + type.javaClass.canonicalName, builder)
            var descriptor: T7.k_2? = type.declarationDescriptor
            // Walks the containing declarations up to the root, adding a name line and a class
            // line per level, so the output grows with nesting depth.
            while (descriptor != null) {
                appendLineTo("fqName: " + u8.g_2.FQ_NAMES_IN_TYPES.render(descriptor), builder)
                appendLineTo("javaClass: " + descriptor.javaClass.canonicalName, builder)
                descriptor = descriptor.containingDeclaration
            }
            return builder.toString()
        }

        @JvmStatic
        fun appendLineTo(text: String, builder: StringBuilder) {
            // A single '\n' is appended regardless of platform.
            builder.append(text)
            builder.append('\n')
        }

        @JvmStatic
        fun finalConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
            // && binds tighter than ||, so width is unbounded either when soft wrap is off and
            // b_2.y(overflow, 2) is false, or when T0.a_2.d rejects the constraints on its own.
            val maxWidth = if (!softWrap && !android.support.v4.media.session.b_2.y(overflow, 2) || !T0.a_2.d(constraints)) {
                Integer.MAX_VALUE
            } else {
                T0.a_2.h(constraints)
            }
            // When the bounds differ, the converted intrinsic width goes to K7.D_2.V together with
            // T0.a_2.j(constraints) and maxWidth; equal bounds use maxWidth directly.
            val width = if (T0.a_2.j(constraints) != maxWidth) {
                K7.D_2.V(J.a0_2.n(maxIntrinsicWidth), T0.a_2.j(constraints), maxWidth)
            } else {
                maxWidth
            }
            // The result is built from width, T0.a_2.g(constraints) and 5.
            return y9.l_2.c(width, T0.a_2.g(constraints), 5)
        }

        @JvmStatic
        fun boundedConstraints(width: Int, height: Int): Long {
            // Width is capped at 262142 before the height limit is chosen from it.
            val boundedWidth = Math.min(width, 262142)
            // the wider the bounds, the fewer bits are left for the height
            val maxHeight = if (boundedWidth < 8191) {
                262142
            } else if (boundedWidth < 32767) {
                65534
            } else if (boundedWidth < 65535) {
                32766
            } else {
                8190
            }
            // E.g. width 10000 falls in the second band and caps height at 65534. Width 300000 is
            // first cut to 262142 and then allows only 8190. A height below its cap passes
            // unchanged.
            return P4.i_2.w(boundedWidth, Math.min(height, maxHeight))
        }

        @JvmStatic
        fun flattenNamesOrNull(scopes: Iterable<*>): HashSet<Any?>? {
            val names = HashSet<Any?>()
            for (scope in scopes) {
                // One scope without names makes the whole result null and discards the names
                // already gathered. Duplicates across scopes merge in the set, and no scopes yield
                // an empty set.
                val scopeNames = (scope as C8.n_2).classifierNames as Iterable<*>? ?: return null
                names.addAll(scopeNames)
            }
            return names
        }

        @JvmStatic
        fun resolveColor(context: Context, attr: Int, defaultColor: Int): Int {
            // A missing attribute yields null and so defaultColor. A value with a resource id is
            // resolved through C_2.w; otherwise its raw data is taken as the color.
            val value: TypedValue? = K7.D_2.r1(context, attr)
            val color: Int? = if (value != null) {
                val resourceId = value.resourceId
                if (resourceId != 0) C_2.w(context, resourceId) else value.data
            } else {
                null
            }
            return color ?: defaultColor
        }

        @JvmStatic
        fun resolveColorOrThrow(view: View, attr: Int): Int {
            val context = view.context
            val themedContext = view.context
            // u1 always returns a value here and receives the view's class name. context and
            // themedContext are the same object.
            val value: TypedValue = K7.D_2.u1(attr, view.javaClass.canonicalName, themedContext)
            val resourceId = value.resourceId
            return if (resourceId != 0) C_2.w(context, resourceId) else value.data
        }

        @JvmStatic
        fun countPreviousItems(player: d2.r_2): Int {
            val impl = player as d2.z_2
            // An empty timeline gives -1 rather than 0, so callers can tell no timeline apart from
            // no earlier item.
            if (impl.I0().q()) {
                return -1
            }
            var index = impl.A0()
            var count = 0
            // Starting from A0(), each pass asks timeline.l for the earlier index and counts until
            // it returns -1. The timeline is fetched again on every pass, and k3() runs before G
            // is read.
            while (index != -1) {
                val timeline: i0_2 = impl.I0()
                impl.k3()
                index = timeline.l(index, 0, impl.G)
                if (index != -1) {
                    count++
                }
            }
            return count
        }

        @JvmStatic
        fun timelineWindows(player: d2.r_2): List<Any> {
            val impl = player as d2.z_2
            val timeline: i0_2 = impl.I0()
            if (timeline.q()) {
                return emptyList()
            }
            val windows = ArrayDeque<Any>()
            val windowCount = timeline.p()
            var previousIndex = impl.A0()
            // The current window seeds the deque; each window is filled into a fresh T1.h0_2 with
            // 0L.
            windows.add(timeline.n(previousIndex, T1.h0_2(), 0L))
            impl.k3()
            val shuffled = impl.G
            var nextIndex = previousIndex
            // walk outwards from the current window in both directions
            while ((previousIndex != -1 || nextIndex != -1) && windows.size < windowCount) {
                // Each round tries e first and appends, then l and prepends. It stops once
                // windowCount entries exist or both directions return -1; e.g. five windows with
                // current 2 collect 2, then 3 and 1, then 4 and 0, when e steps forward and l
                // back.
                if (nextIndex != -1) {
                    nextIndex = timeline.e(nextIndex, 0, shuffled)
                    if (nextIndex != -1) {
                        windows.add(timeline.n(nextIndex, T1.h0_2(), 0L))
                    }
                }
                if (previousIndex != -1 && windows.size < windowCount) {
                    previousIndex = timeline.l(previousIndex, 0, shuffled)
                    if (previousIndex != -1) {
                        windows.addFirst(timeline.n(previousIndex, T1.h0_2(), 0L))
                    }
                }
            }
            // The list copies the deque from front to back, so the earliest window comes first.
            return windows.toList()
        }

        @JvmStatic
        fun layoutData(measurable: H_2): a0_2? {
            // Returns null when r() is not an a0_2, which floatValueOrZero then turns into weight
            // 0.
            return measurable.r() as? a0_2
        }
    }
}
