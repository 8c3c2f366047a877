/*
 * Bundles fifteen bodies behind one three-argument invoke. kind picks the body and captured
 * supplies its one closed-over value, so each kind must be paired with the type its branch casts
 * captured to. Most composable kinds repeat one pattern: read a slot with P, build a new value
 * when g (or i) returns true or the slot equals the empty marker, and pass it to k0. Kinds 3 and 2
 * work as a pair: kind 3 keeps a G0_2 holder current and wraps it in a new kind-2 instance, whose
 * measure step reads the holder's packed f field as two 32-bit halves. Kind 1 and the else branch
 * forward string ids to navigation actions, and kinds 2 and 12 report a measured size.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.actions

import A0.F0_2
import J.B0
import J.G0_2
import J.r0_2
import Q.V0
import S.U0_2
import S.y0_2
import android.content.Context
import android.content.res.Configuration
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.Book
import cn.belvolix.ui.activity.MainActivity
import cn.belvolix.viewmodel.search.SearchViewModel
import java.net.URLEncoder
import app.navigation2.NavActions2
import p7.a
import org.burnoutcrew.reorderable.detectReorder
import H0.a
import e0.b
import e0.f
import M0.e
import M0.g
import Q.C
import T0.a
import T0.g
import T0.h
import T0.i
import T0.j
import k0.b
import k0.h
import T0.invoke
import S.*
import x0.*
import I4.a
import I4.b
import I4.c
import J.i0_2
import J.J_2
import J.k_2
import P6.h

/**
 * Several composable and layout lambdas merged into one class; [kind] selects the body
 * and [captured] holds the value the selected body closed over.
 */
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : kotlin.jvm.internal.Lambda<Any?>(3), D7.o_2 {

    /**
     * The first argument is dropped, so ComposeLambda(7, 5, cb) builds the same object as
     * ComposeLambda(5, cb).
     */
    constructor(ignored: Int, kind: Int, captured: Any?) : this(kind, captured)

    /**
     * Each branch casts p1, p2 and p3 to the types that kind expects, so a mismatched argument
     * throws ClassCastException before any work is done. Kinds 0, 3, 4 and 13 return a built
     * value, kinds 2 and 12 return the result of e0, and the remaining kinds return unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // The cast is unchecked. The result is only used by the two measure kinds, 2 and 12, as
        // the alignment-line map passed to e0.
        val alignmentLines = q7.x_2.a as Map<androidx.compose.ui.layout.AlignmentLine, Int>
        val modifierCompanion = e0.j_2.b
        // Every remember block compares the result of P() to this marker by identity. A match
        // forces the value to be built, even when no key changed.
        val empty = S.l_2.a
        val unit = p7.u_2.a
        return when (kind) {
            // Returns a J_2 built from the captured i0_2. It is rebuilt only when g(state) is true
            // or the slot holds the empty marker, so the same state object yields the same J_2
            // across passes.
            0 -> {
                p1 as e0.m
                val composer = p2 as S.m
                (p3 as Number).toInt()
                val composerImpl = composer as S.q_2
                composerImpl.Z(-1415685722)
                composerImpl.Z(1157296644)
                val state = this.captured as i0_2
                val changed = composerImpl.g(state)
                var rememberedValue = composerImpl.P()
                if (changed || rememberedValue === empty) {
                    rememberedValue = J_2(state)
                    composerImpl.k0(rememberedValue)
                }
                // The two t(false) calls balance the two Z calls above, one after the inner
                // remember and one after the result is read.
                composerImpl.t(false)
                val result = rememberedValue as J_2
                composerImpl.t(false)
                result
            }
            1 -> {
                // Navigation callback. The category and book ids are forwarded unchanged, and a
                // null chapter id stays null.
                val secondCategoryId = p1 as String
                val bookId = p2 as String?
                val chapterId = p3 as String?
                val navigationActions = (captured as MainActivity).navigationActions
                // Single-argument URLEncoder.encode uses the platform default charset. A chapter
                // id "a b/c" becomes "a+b%2Fc". Only the chapter id is encoded.
                val ch = if (chapterId != null) URLEncoder.encode(chapterId) else null
                navigationActions.feedbackSubmitAction.invoke(secondCategoryId, bookId, ch)
                unit
            }
            2 -> {
                // Measure step created by kind 3 with its G0_2 holder as captured. It places one
                // child under constraints derived from the holder's f value.
                val measure = p1 as x0.K_2
                val measurable = p2 as x0.H_2
                val constraints = (p3 as T0.a_2).a
                androidx.compose.foundation.layout.d_2.b(modifierCompanion, 0.0f, 3)
                // f packs two 32-bit ints into one Long: the upper half is used for the first
                // computed bound and the lower half for the second. For offsets 0x0000012C000000C8
                // the halves are 300 and 200.
                val offsets = (captured as G0_2).f
                // The upper half goes to K7.D_2.V with j and h of the incoming constraints, and
                // the lower half with i and g. The results fill two arguments of T0.a_2.a, with
                // zeros and the trailing 10 for the rest.
                val placeable = measurable.o(
                    T0.a_2.a(
                        constraints,
                        K7.D_2.V((offsets shr 32).toInt(), T0.a_2.j(constraints), T0.a_2.h(constraints)),
                        0,
                        K7.D_2.V((offsets and 0xffffffffL).toInt(), T0.a_2.i(constraints), T0.a_2.g(constraints)),
                        0,
                        10
                    )
                )
                // The reported size is exactly the placeable's a and b. Placement is handed to k_2
                // with the placeable and the constant 5.
                measure.e0(placeable.a, placeable.b, alignmentLines, k_2(placeable, 5))
            }
            // Builds a layout modifier whose constraints track a text style. consume, consume2 and
            // consume3 are read from F0_2 on every pass, so a change in any of them reaches the
            // holder check below.
            3 -> {
                p1 as e0.m
                val composer = p2 as S.m
                (p3 as Number).toInt()
                val composerImpl = composer as S.q_2
                composerImpl.Z(1582736677)
                val consume = composerImpl.m(F0_2.e) as T0.b_2
                val consume2 = composerImpl.m(F0_2.h) as M0.n_2
                val consume3 = composerImpl.m(F0_2.k) as T0.l_2
                composerImpl.Z(511388516)
                val style = this.captured as H0.D_2
                // The merged style is keyed on both the captured style and consume3. A change to
                // either rebuilds it through c_2.U.
                val changed = composerImpl.g(style) or
                        composerImpl.g(consume3)
                var rememberedValue = composerImpl.P()
                if (changed || rememberedValue === empty) {
                    rememberedValue = com.bumptech.glide.c_2.U(style, consume3)
                    composerImpl.k0(rememberedValue)
                }
                composerImpl.t(false)
                val mergedStyle = rememberedValue as H0.D_2
                composerImpl.Z(511388516)
                // The resolver is keyed on consume2 and the merged style, so a change of font
                // source or merged style recomputes it.
                val resolverChanged = composerImpl.g(consume2) or
                        composerImpl.g(mergedStyle)
                var rememberedResolver = composerImpl.P()
                if (resolverChanged || rememberedResolver === empty) {
                    val spanStyle = mergedStyle.toSpanStyle()
                    // Missing span fields fall back: weight to M0.z_2.g, style to Normal, synthesis to All.
                    rememberedResolver = (consume2 as M0.n_2).resolve(
                        spanStyle.fontFamily,
                        spanStyle.fontWeight ?: M0.z_2.g,
                        spanStyle.fontStyle ?: androidx.compose.ui.text.font.FontStyle.Normal,
                        spanStyle.fontSynthesis ?: androidx.compose.ui.text.font.FontSynthesis.All)
                    composerImpl.k0(rememberedResolver)
                }
                composerImpl.t(false)
                // value is read twice: once when the holder is first built, and again on every
                // pass for the comparison below.
                val resolver = rememberedResolver as U0_2<Any?>
                composerImpl.Z(-492369756)
                var rememberedHolder = composerImpl.P()
                // Unlike the blocks above, this one has no keys: the holder is created once and
                // afterwards only mutated in place.
                if (rememberedHolder === empty) {
                    val resolverValue = resolver.value
                    val holder = G0_2()
                    rememberedHolder = holder
                    holder.a = consume3
                    holder.b = consume
                    holder.c = consume2
                    // The holder is first seeded with the unmerged style. If merging produced a
                    // different value, the check below rewrites all fields and f in the same pass.
                    holder.d = style
                    holder.e = resolverValue
                    holder.f = r0_2.b(style, consume, consume2)
                    composerImpl.k0(rememberedHolder)
                }
                composerImpl.t(false)
                val holder = rememberedHolder as G0_2
                val resolverValue2 = resolver.value
                // consume3 is compared by identity and the other four fields by equality. Any
                // difference refreshes all five fields and recomputes f from the merged style,
                // which is what the kind-2 measure step reads.
                if (consume3 !== holder.a || consume != holder.b || consume2 != holder.c || mergedStyle != holder.d || resolverValue2 != holder.e) {
                    holder.a = consume3
                    holder.b = consume
                    holder.c = consume2
                    holder.d = mergedStyle
                    holder.e = resolverValue2
                    holder.f =
                        r0_2.b(mergedStyle, consume, consume2)
                }
                // The nested kind-2 instance captures the same holder object. Later in-place
                // updates to f are therefore visible to it without building a new modifier.
                val layout = androidx.compose.ui.layout.a_2.b(modifierCompanion,
                    ComposeLambda(
                        kind = 2,
                        captured = holder
                    ))
                composerImpl.t(false)
                layout
            }
            // Combines the incoming modifier with a node built from a remembered state, the
            // captured L.J_2 and a density-keyed root.
            4 -> {
                val modifier = p1 as e0.m
                val composer = p2 as S.m
                (p3 as Number).toInt()
                val composerImpl = composer as S.q_2
                composerImpl.Z(1980580247)
                val density = composerImpl.m(F0_2.e) as T0.b_2
                composerImpl.Z(-492369756)
                var stateValue = composerImpl.P()
                // Created once, with no keys, from T0.k_2(0L) and S.S_2.e. Later passes reuse the
                // same object.
                if (stateValue === empty) {
                    stateValue =
                        S.r_2.O(T0.k_2(0L), S.S_2.e)
                    composerImpl.k0(stateValue)
                }
                composerImpl.t(false)
                val stateOwner = stateValue as S.W_2<Any?>
                val manager = captured as L.J_2
                // Built fresh on every pass and not remembered. It ties the captured manager to
                // the remembered state.
                val modifierState = A0.y_2(18, manager, stateOwner)
                composerImpl.Z(-753410549)
                // The root depends on both the remembered state and density. A density change
                // rebuilds it even though the state object stays the same.
                val changed = composerImpl.g(stateOwner) or
                        composerImpl.g(density)
                var rememberedRoot = composerImpl.P()
                if (changed || rememberedRoot === empty) {
                    rememberedRoot = L.N(density, stateOwner, 1)
                    composerImpl.k0(rememberedRoot)
                }
                val root = rememberedRoot as D7.k_2
                composerImpl.t(false)
                L.B_2.a
                // The returned modifier is the incoming one extended through c8.E_2.h with a B0
                // built from the root and modifierState.
                val modifierResult = c8.E_2.h(modifier, B0(3, root, modifierState))
                composerImpl.t(false)
                modifierResult
            }
            // Draws one Book through c_2.m, with the captured callback wrapped once per callback
            // change.
            5 -> {
                val book = p1 as Book
                val composer = p2 as S.m
                var changedFlags = (p3 as Number).toInt()
                // When the low bits of the incoming flags are zero, they are filled from g(book).
                // For input 16: if g returns false the flags become 18, otherwise 20.
                if ((changedFlags and 0xe) == 0) {
                    changedFlags = changedFlags or
                            (if ((composer as S.q_2).g(book)) 4 else 2)
                }
                // 18 & 0x5b is 18, so the G check runs and may return early. 20 & 0x5b is 16, so
                // the body always runs for that value.
                if ((changedFlags and 0x5b) == 18) {
                    val composerImpl = composer as S.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val composerImpl = composer as S.q_2
                composerImpl.Z(1157296644)
                val onClick = this.captured as D7.k_2
                val changed2 = composerImpl.g(onClick)
                var rememberedCallback = composerImpl.P()
                // J3.C_2 wraps the captured callback with the constant 11. The wrapper is rebuilt
                // only when g(onClick) is true or the slot is empty.
                if (changed2 || rememberedCallback === empty) {
                    rememberedCallback = J3.C_2(onClick, 11)
                    composerImpl.k0(rememberedCallback)
                }
                composerImpl.t(false)
                // Only the bits masked by 0xe are passed on, so higher flag bits from the caller
                // are not forwarded.
                com.bumptech.glide.c_2.m(
                    book,
                    rememberedCallback as D7.k_2,
                    composerImpl,
                    (changedFlags and 0xe) or 0
                )
                unit
            }
            6 -> {
                p1 as D.b_2
                val composer = p2 as S.m
                val changedFlags = (p3 as Number).toInt()
                // Uses mask 0x51 and target 16. Input 16 gives 16, so the G check runs. Input 17
                // gives 17, so the body runs.
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as S.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                // The captured g4.a_2 is forwarded with the fixed flag 8, whatever flags were
                // received.
                Q3.o_2.e(this.captured as g4.a_2, composer, 8)
                unit
            }
            // A clickable box holding one fixed text label. Clicking it runs a wrapper around the
            // captured D7.a_2.
            7 -> {
                p1 as c0_2
                val composer = p2 as S.m
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as S.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val modifier = e0.j_2.b
                val composer3 = composer as S.q_2
                composer3.Z(-492369756)
                val rememberedRow = composer3.P()
                // When the slot is empty, k_2.p supplies the value. Otherwise the stored value is
                // reused as the interaction source.
                val rememberedInteractionSource = if (rememberedRow === empty) {
                    kotlin.jvm.internal.k_2.p(composer3)
                } else rememberedRow
                composer3.t(false)
                val interactionSource = rememberedInteractionSource as B.m
                composer3.Z(1157296644)
                val onClick = this.captured as D7.a_2
                val changed3 = composer3.g(onClick)
                var rememberedClick = composer3.P()
                // P3.c_2 wraps the callback with the constant 7. It is rebuilt only when the
                // captured callback differs by g.
                if (changed3 || rememberedClick === empty) {
                    rememberedClick = P3.c_2(7, onClick)
                    composer3.k0(rememberedClick)
                }
                composer3.t(false)
                // The clickable starts from e0.j_2.b. The null and false arguments, and 28, fill
                // the remaining parameters.
                val clickable = androidx.compose.foundation.a_2.e(modifier,
                    interactionSource,
                    null,
                    false,
                    null,
                    rememberedClick as D7.a_2,
                    28
                )
                // The box setup below keeps a fixed order: measure policy, then the key hash and
                // the p() map are read, then c0, then o or n0 depending on O, then the two W
                // writes, then the hash write, then A for the content. The children follow, and
                // the k_2.C call closes the sequence.
                composer3.Z(733328855)
                val boxMeasure = r_2.c(e0.a_2.a, false, composer3)
                composer3.Z(-1323940314)
                val compositeKeyHash = composer3.P
                val localMap = composer3.p()
                val nodeConstructor = z0.i_2.b
                val content = x0.W_2.i(clickable)
                // If composer3.a is any other type, the method cannot continue: it calls S.r_2.I()
                // and then throws NullPointerException.
                if (composer3.a !is S.d_2) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composer3.c0()
                if (composer3.O) {
                    composer3.o(nodeConstructor)
                } else {
                    composer3.n0()
                }
                S.r_2.W(z0.i_2.f, composer3, boxMeasure)
                S.r_2.W(z0.i_2.e, composer3, localMap)
                val setCompositeKeyHash = z0.i_2.i
                // The hash is written when O is true or when the value from P() differs from the
                // hash read earlier.
                if (composer3.O || composer3.P() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.z(compositeKeyHash,
                        composer3,
                        compositeKeyHash,
                        setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0,
                    content,
                    y0_2(composer3),
                    composer3,
                    2058660585)
                // The style is built on every pass with the given color, font size 14 and weight
                // M0.z_2.e. The constant 16777208 fills the remaining H0.D_2 parameters.
                val textColor = k0.E_2.c(4278190080L)
                val fontWeight = M0.z_2.e
                val fontSize = b.a_2.B(14)
                val style = H0.D_2(
                    textColor,
                    fontSize, fontWeight, null, 0L, null,
                    0,
                    0L,
                    16777208)
                // The label gets padding through a_2.i with 10 and 5 and uses the style above. Its
                // other text parameters are left at the values passed here.
                V0.b("跳过",
                    androidx.compose.foundation.layout.a_2.i(modifier, 10, 5),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer3,
                    54,
                    0,
                    65532)
                // Follows the label and balances the box setup opened before A.
                kotlin.jvm.internal.k_2.C(composer3, false, true, false, false)
                unit
            }
            // Builds an effect and a pointer-input handler from the captured T6.w_2 state, then
            // passes a full-size modifier carrying that handler to c_2.f.
            8 -> {
                p1 as w.n_2
                val composer = p2 as S.m
                (p3 as Number).toInt()
                val composer2 = composer as S.q_2
                composer2.Z(1157296644)
                val state = this.captured as T6.w_2
                val changedEffect = composer2.g(state)
                var rememberedEffect = composer2.P()
                // N7.K_2 is built with the constant 13 and the state. It is rebuilt only when the
                // state changes by g.
                if (changedEffect || rememberedEffect === empty) {
                    rememberedEffect = N7.K_2(13, state)
                    composer2.k0(rememberedEffect)
                }
                composer2.t(false)
                // The remembered effect is passed with false and the flags 0 and 1.
                c8.p_2.a(false, rememberedEffect as D7.a_2, composer2, 0, 1)
                composer2.Z(1157296644)
                val changedGesture = composer2.g(state)
                var rememberedGesture = composer2.P()
                // The handler from T6.f_2 is remembered separately from the effect. Each is keyed
                // on the same state object.
                if (changedGesture || rememberedGesture === empty) {
                    rememberedGesture = T6.f_2(state, null)
                    composer2.k0(rememberedGesture)
                }
                composer2.t(false)
                val gesture = rememberedGesture as D7.n_2
                // The pointer-input element carries the remembered handler. The color from
                // k0.r_2.b uses 0.5f and the C field of the value read from Q.q_2.a. d_2.c is
                // chained on last.
                com.bumptech.glide.c_2.f(
                    composer2,
                    androidx.compose.foundation.a_2.b(
                        SuspendPointerInputElement(
                            unit,
                            null,
                            gesture,
                            6
                        ),
                        k0.r_2.b(0.5f, (composer2.m(Q.q_2.a) as Q.o_2).C),
                        k0.E_2.a
                    ).f(androidx.compose.foundation.layout.d_2.c)
                )
                unit
            }
            // A clickable box with one icon. On click it runs O3.N built from the received
            // callback and the captured SearchViewModel.
            9 -> {
                val click = p1 as D7.a_2
                val composer = p2 as S.m
                val changedFlags = (p3 as Number).toInt()
                // Here the low flag bits come from i(click), not g. With input 0 the flags become
                // 4 or 2, and the 0x5b check then gives 0 or 2, so the body runs in both cases.
                val flags = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as S.q_2).i(click)) 4 else 2)
                } else changedFlags
                if ((flags and 0x5b) == 18) {
                    val composerImpl = composer as S.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val minHeightModifier = androidx.compose.foundation.layout.d_2.i(modifierCompanion, 33)
                val composer3 = composer as S.q_2
                composer3.Z(-492369756)
                val rememberedClickState = composer3.P()
                val rememberedInteractionSource =
                    if (rememberedClickState === empty) kotlin.jvm.internal.k_2.p(composer3) else rememberedClickState
                composer3.t(false)
                val clickState = rememberedInteractionSource as B.m
                val searchViewModel = this.captured as SearchViewModel
                // The click wrapper O3.N(21, ...) is built anew on every pass, not remembered.
                val clickable = androidx.compose.foundation.a_2.e(
                    minHeightModifier,
                    clickState,
                    null,
                    false,
                    null,
                    O3.N(21, click, searchViewModel), 28)
                composer3.Z(733328855)
                val measurePolicy =
                    r_2.c(e0.a_2.a, false, composer3)
                composer3.Z(-1323940314)
                val compositeKeyHash = composer3.P
                val localMap = composer3.p()
                val nodeConstructor = z0.i_2.b
                val content = x0.W_2.i(clickable)
                // Same guard as in the other boxes: any other type of composer3.a ends in
                // NullPointerException.
                if (composer3.a !is S.d_2) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composer3.c0()
                if (composer3.O) {
                    composer3.o(nodeConstructor)
                } else {
                    composer3.n0()
                }
                S.r_2.W(z0.i_2.f, composer3, measurePolicy)
                S.r_2.W(z0.i_2.e, composer3, localMap)
                val setCompositeKeyHash = z0.i_2.i
                if (composer3.O || composer3.P() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.z(compositeKeyHash,
                        composer3,
                        compositeKeyHash,
                        setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0,
                    content,
                    y0_2(composer3),
                    composer3,
                    2058660585)
                // Draws the painter for the given resource id, tinted with k0.r_2.h. 3128 and 4
                // are passed as its flags.
                M.l_2.a(
                    android.support.v4.media.session.b_2.Y(composer3, 2131230915),
                    null,
                    null,
                    k0.r_2.h,
                    composer3,
                    3128,
                    4
                )
                // Balances the box setup opened before A for this icon.
                kotlin.jvm.internal.k_2.C(composer3, false, true, false, false)
                unit
            }
            // Builds a box that acts as a drag handle. It carries the reorder detection of the
            // reorderable library for the captured state and draws one tinted icon.
            10 -> {
                p1 as c0_2
                val composer = p2 as S.m
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composer as S.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return unit
                    }
                }
                // Size from d_2.i with 28, clipped by d8.m.j with the shape from I.f_2.a(14).
                val modifier = d8.m.j(androidx.compose.foundation.layout.d_2.i(modifierCompanion, 28), I.f_2.a(14))
                val state = this.captured as F9.p_2
                // detectReorder ties the drag gesture on this box to the captured F9.p_2 state.
                val clickModifier = modifier.detectReorder(state)
                val composer3 = composer as S.q_2
                composer3.Z(733328855)
                val measurePolicy =
                    r_2.c(e0.a_2.a, false, composer3)
                composer3.Z(-1323940314)
                val compositeKeyHash = composer3.P
                val localMap = composer3.p()
                val nodeConstructor = z0.i_2.b
                val content = x0.W_2.i(clickModifier)
                if (composer3.a !is S.d_2) {
                    S.r_2.I()
                    throw NullPointerException()
                }
                composer3.c0()
                if (composer3.O) {
                    composer3.o(nodeConstructor)
                } else {
                    composer3.n0()
                }
                S.r_2.W(z0.i_2.f, composer3, measurePolicy)
                S.r_2.W(z0.i_2.e, composer3, localMap)
                val setCompositeKeyHash = z0.i_2.i
                if (composer3.O || composer3.P() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.z(compositeKeyHash,
                        composer3,
                        compositeKeyHash,
                        setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0,
                    content,
                    y0_2(composer3),
                    composer3,
                    2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val painter = android.support.v4.media.session.b_2.Y(composer3, 2131230874)
                val tintColor = k0.E_2.c(4287992981L)
                val filter: ColorFilter
                // Both branches use the same color and mode number 5. Below API 29 the filter is
                // built directly as a PorterDuffColorFilter from the color int from z and the mode
                // from B(5).
                if (Build.VERSION.SDK_INT >= 29) {
                    filter = k0.l_2.a.a(tintColor, 5)
                } else {
                    val colorInt = k0.E_2.z(tintColor)
                    val mode: PorterDuff.Mode = k0.E_2.B(5)
                    filter = PorterDuffColorFilter(colorInt, mode)
                }
                // k_2 keeps the color and mode next to the platform filter built above.
                val tint = k0.k_2(tintColor, 5, filter)
                // The icon is aligned in the box with e0.a_2.e and sized through d_2.j with 11 and
                // 12.
                d8.b_2.b(
                    painter,
                    null,
                    androidx.compose.foundation.layout.d_2.j(boxScope.a(modifierCompanion, e0.a_2.e), 11, 12),
                    null,
                    null,
                    0.0f,
                    tint,
                    composer3,
                    1572920,
                    56
                )
                kotlin.jvm.internal.k_2.C(composer3, false, true, false, false)
                unit
            }
            // Shows the image whose address is the h field of the captured state's current value.
            // The image's width depends on DeviceUtils.isEinkDevice.
            11 -> {
                p1 as w.n_2
                val composer = p2 as S.m
                (p3 as Number).toInt()
                val urlState = (this.captured as U0_2<Any?>).value as P6.a_2?
                var url: String? = urlState?.h
                // Only an empty string counts as no address: "" becomes null, while " " is kept
                // and builds a request.
                if (url == null || url.length <= 0) url = null
                val composer2 = composer as S.q_2
                composer2.Z(833522711)
                // With no address the request is null, and null is what y4.p_2.i receives.
                val request = if (url == null) null else {
                    val context = composer2.m(A0.l0_2.b) as Context
                    val builder = I4.g_2(context)
                    builder.c = url
                    builder.b(false)
                    builder.a()
                }
                composer2.t(false)
                // The painter is created on every pass from the request, with the fixed flag 8.
                val painter = y4.p_2.i(request, composer2, 8)
                val utils = DeviceUtils
                val einkDevice = utils.isEinkDevice()
                val contentScale = x0.i_2.a
                // The device check is made on every pass and picks one of two branches, each
                // opened by its own Z key.
                if (einkDevice) {
                    composer2.Z(833523026)
                    var width =
                        (composer2.m(A0.l0_2.a) as Configuration).screenWidthDp
                    // When isEinkDevice returns true here as well, a 600 dp screen width gives
                    // 500.
                    if (utils.isEinkDevice()) width -= 100
                    val modifier: Modifier = androidx.compose.foundation.layout.d_2.c
                    composer2.Z(733328855)
                    val measurePolicy =
                        r_2.c(e0.a_2.a, false, composer2)
                    composer2.Z(-1323940314)
                    val compositeKeyHash = composer2.P
                    val localMap = composer2.p()
                    val nodeConstructor = z0.i_2.b
                    val content = x0.W_2.i(modifier)
                    if (composer2.a !is S.d_2) {
                        S.r_2.I()
                        throw NullPointerException()
                    }
                    composer2.c0()
                    if (composer2.O) {
                        composer2.o(nodeConstructor)
                    } else {
                        composer2.n0()
                    }
                    S.r_2.W(z0.i_2.f, composer2, measurePolicy)
                    S.r_2.W(z0.i_2.e, composer2, localMap)
                    val setCompositeKeyHash = z0.i_2.i
                    if (composer2.O || composer2.P() != compositeKeyHash) {
                        kotlin.jvm.internal.k_2.z(compositeKeyHash,
                            composer2,
                            compositeKeyHash,
                            setCompositeKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0,
                        content,
                        y0_2(composer2),
                        composer2,
                        2058660585)
                    // On this path the image is aligned in a box, given the reduced width through
                    // d_2.k and clipped by the I.f_2.a(4) shape.
                    d8.b_2.b(
                        painter,
                        null,
                        d8.m.j(
                            androidx.compose.foundation.layout.d_2.k(
                                androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, e0.a_2.e),
                                width),
                            I.f_2.a(4)),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composer2,
                        24624,
                        104
                    )
                    kotlin.jvm.internal.k_2.C(composer2, false, true, false, false)
                } else {
                    // On this path the image fills through d_2.c with the same clip and content
                    // scale, and no box is set up.
                    composer2.Z(833523765)
                    d8.b_2.b(
                        painter,
                        null,
                        d8.m.j(androidx.compose.foundation.layout.d_2.c, I.f_2.a(4)),
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composer2,
                        24624,
                        104
                    )
                }
                // Follows whichever of the two branch Z calls ran.
                composer2.t(false)
                unit
            }
            // Measure step: the child is measured with the constraints unchanged and the size is
            // its own a and b. Placement goes through X0.g_2 with the captured w.r_2.
            12 -> {
                val measure = p1 as x0.K_2
                val placeable = (p2 as x0.H_2).o((p3 as T0.a_2).a)
                val width = placeable.a
                val height = placeable.b
                val transition = captured as w.r_2
                measure.e0(width, height, alignmentLines, X0.g_2(16, placeable, transition))
            }
            // Opens and closes one Z/t pair with nothing inside, then returns the captured x.B_2
            // as the result.
            13 -> {
                p1 as x.b0_2
                val composer = p2 as S.m
                (p3 as Number).toInt()
                val composerImpl = composer as S.q_2
                composerImpl.Z(438406499)
                composerImpl.t(false)
                captured as x.B_2
            }
            else -> {
                // Every kind outside 0 to 13, including negative values, lands here. Unlike kind
                // 1, none of the three ids is URL-encoded before being passed on.
                val authorId = p1 as String
                val bookId = p2 as String?
                val chapterId = p3 as String?
                (captured as NavActions2).userCenterPopAction.invoke(authorId, bookId, chapterId)
                unit
            }
        }
    }
}
