/*
 * Packs four untyped values and a kind into one three-argument lambda whose invoke runs one of
 * four composable bodies. Kind 0 builds a ComposableCache and a measurer around it and hands both,
 * with the stored content, to x0.W_2.c. Kind 1 returns a modifier that draws through p0_2 only
 * when three checks on its stored values pass. Kind 2 reads a U0_2 state to lay out an optional
 * back button, an optional share button and a trailing 10f element. The last kind records a
 * visibility scope under a key before calling the stored content.
 */
package app.compose

import A0.w1_2
import J.H0_2
import J.o0_2
import J.p0_2
import S.U0_2
import S.y0_2
import android.util.Log
import cn.belvolix.viewmodel.web.NativeWebViewModel
import p7.a
import D7.e
import H0.b
import e0.b
import N0.b_4
import k0.a
import k0.h
import H0.invoke
import S.*

class NativeWebBarContent private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(3), D7.o_2 {
    // Fixes kind 2 and reorders the arguments so that the view model lands in first, the activity
    // in second, the state holder in third and the UI state in fourth, which is where the kind 2
    // branch reads them.
    constructor(
        stateHolder: S.W_2<Any?>?,
        uiState: U0_2<Any?>?,
        model: NativeWebViewModel?,
        activity: e.n_2?,
    ) : this(2, model, activity, stateHolder, uiState)
    // Takes the kind last and keeps the four values in order, so callers must place each one where
    // the chosen branch casts it.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) : this(kind, first, second, third, fourth)

    // arg is read by kinds 0 and 1 and the fallback only. Kind 2 takes everything it needs from
    // the fields.
    override fun invoke(arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = arg as b0.c_2?
                val composer = composerArg as S.m
                (changedArg as Number).toInt()
                val composerImpl = composer as S.q_2
                composerImpl.Z(-492369756)
                // A new cache is built only when P() returns the S.l_2.a sentinel, and it is then
                // passed to k0. A later pass that gets the stored object back reuses it together
                // with its entries map.
                var cacheSlot = composerImpl.P()
                val empty = S.l_2.a
                if (cacheSlot === empty) {
                    // The provider wraps the fourth field. ComposableCache.lookup invokes it only
                    // for a key its entries map lacks.
                    val provider = D.p_2(fourth as U0_2<Any?>?, 1)
                    cacheSlot = ComposableCache(owner, provider)
                    composerImpl.k0(cacheSlot)
                }
                composerImpl.t(false)
                val cache = cacheSlot as ComposableCache
                composerImpl.Z(-492369756)
                var measurerSlot = composerImpl.P()
                if (measurerSlot === empty) {
                    // The measurer wraps a w1_2 whose a is set to this same cache. The content
                    // wrapper built below also receives that cache, so both share one set of
                    // entries.
                    val converter = w1_2()
                    converter.a = cache
                    converter.b_4 = LinkedHashMap()
                    measurerSlot = x0.Z_2(converter)
                    composerImpl.k0(measurerSlot)
                }
                composerImpl.t(false)
                val measurer = measurerSlot as x0.Z_2
                composerImpl.Z(-1523807258)
                // A null first field skips only the y9.l_2.h call. Z(-1523807258) and t(false)
                // still run on both paths.
                val layoutState = first as A.c_2?
                if (layoutState != null) {
                    y9.l_2.h(layoutState, cache, measurer, composerImpl, 576)
                }
                composerImpl.t(false)
                composerImpl.Z(511388516)
                val cacheChanged = composerImpl.g(cache)
                val content = third as D7.n_2?
                val changed = cacheChanged or composerImpl.g(content)
                var reusableContent = composerImpl.P()
                if (changed || reusableContent === empty) {
                    reusableContent = C.w_2(3, cache, content)
                    composerImpl.k0(reusableContent)
                }
                composerImpl.t(false)
                x0.W_2.c(measurer, second as e0.m?, reusableContent as D7.n_2, composerImpl, 8, 0)
                return p7.u_2.a
            }
            1 -> {
                val modifier = arg as e0.m?
                val composer = composerArg as S.m
                (changedArg as Number).toInt()
                val composerImpl = composer as S.q_2
                // The animated value starts at 1.0f. x.e_2.a is called only on a pass that finds
                // the sentinel, and later passes reuse the stored object.
                var animSlot = x.j_2.c(composerImpl, 1634330012, -492369756)
                if (animSlot === S.l_2.a) {
                    animSlot = x.e_2.a(1.0f)
                    composerImpl.k0(animSlot)
                }
                composerImpl.t(false)
                val anim = animSlot as x.d_2
                val brush = first as k0.n_2?
                val hasColor = if (brush is k0.L_2 && brush.a == k0.r_2.h) 0 else 1
                val result: e0.m
                // All three checks must pass: second.b(), then H0.C_2.b on the third field's b_4,
                // then a nonzero hasColor. They are evaluated in that order and stop at the first
                // false.
                if ((second as H0_2).b() && H0.C_2.b((third as N0.t_2).b_4) && hasColor != 0) {
                    val textValue = third as N0.t_2
                    val selection = textValue.b_4
                    val range = H0.C_2(selection)
                    val animation = o0_2(anim, null)
                    S.r_2.f(textValue.a, range, animation, composerImpl)
                    val holder = second as H0_2
                    val cursorBrush = first as k0.n_2?
                    val offsetMapping = fourth as N0.o_2?
                    val value = third as N0.t_2
                    // The draw modifier chains onto the incoming modifier and captures the
                    // animation, the fourth field, the text value, the holder and the brush.
                    result = androidx.compose.ui.draw.a_2.c(modifier, p0_2(anim, offsetMapping, value, holder, cursorBrush, 0))
                } else {
                    // When any check fails, the result is e0.j_2.b rather than the incoming
                    // modifier, so the passed-in modifier is not part of the returned value.
                    result = e0.j_2.b
                }
                composerImpl.t(false)
                return result
            }
            2 -> {
                val composer = composerArg as S.m
                val changed = (changedArg as Number).toInt()
                // 0x51 keeps bits 0, 4 and 6. The body is skipped through U() only when bit 4
                // alone survives the mask and G() returns true. For example, changed 16 masks to
                // 16 and may skip, while 17 masks to 17 and always composes.
                if ((changed and 0x51) == 16 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    val composerImpl = composer as S.q_2
                    composerImpl.Z(-2123572149)
                    val uiState = fourth as U0_2<Any?>
                    // backIcon is read once here for the visibility test. The icon choice further
                    // down reads uiState.value again.
                    val backIcon = (uiState.value as m4.b_2).b
                    val center = e0.a_2.e
                    val empty = S.l_2.a
                    val base = e0.j_2.b
                    val stateHolder = third as S.W_2<Any?>?
                    val activity = second as e.n_2?
                    val applier = composerImpl.a
                    // Back button, shown when the state carries an icon type
                    if (backIcon != null) {
                        val sized = androidx.compose.foundation.layout.d_2.i(base, 41f)
                        composerImpl.Z(-492369756)
                        val slot = composerImpl.P()
                        val interactionSource = if (slot === empty) kotlin.jvm.internal.k_2.p(composerImpl) else slot
                        composerImpl.t(false)
                        val source = interactionSource as B.m
                        val model = first as NativeWebViewModel?
                        val clickable = androidx.compose.foundation.a_2.e(sized, source, null, false, null,
                                X3.k_2(stateHolder, uiState, model, activity), 28)
                        composerImpl.Z(733328855)
                        val measurePolicy = C.r_2.c(center, false, composerImpl)
                        composerImpl.Z(-1323940314)
                        val compositeKey = composerImpl.P
                        val locals = composerImpl.p()
                        val nodeFactory = z0.i_2.b
                        val boxContent = x0.W_2.i(clickable)
                        // Any applier that is not an S.d_2 ends in S.r_2.I() and then a
                        // NullPointerException, so nothing below runs with another applier.
                        if (applier !is S.d_2) {
                            S.r_2.I()
                            throw NullPointerException()
                        }
                        composerImpl.c0()
                        // O decides between o(nodeFactory) and n0(). The two W calls after it run
                        // in both cases, with the measure policy and then the locals.
                        if (composerImpl.O) {
                            composerImpl.o(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
                        S.r_2.W(z0.i_2.e, composerImpl, locals)
                        val setKey = z0.i_2.i
                        // The key step runs when O is set or when the slot value differs from
                        // compositeKey. A later pass with an unchanged key skips it.
                        if (composerImpl.O || composerImpl.P() != compositeKey) {
                            kotlin.jvm.internal.k_2.z(compositeKey, composerImpl, compositeKey, setKey)
                        }
                        kotlin.jvm.internal.k_2.A(0, boxContent, y0_2(composerImpl), composerImpl, 2058660585)
                        val iconType = (uiState.value as m4.b_2).b
                        val painter = android.support.v4.media.session.b_2.Y(composerImpl,
                                if (iconType == null || iconType != 1) 2131230918 else 2131230919)
                        val tint = k0.r_2.h
                        val iconSize = 21f
                        // The icon is sized 21f by 21f inside the 41f clickable, with k0.r_2.h as
                        // its tint.
                        Q.B_2.a(painter, null, androidx.compose.foundation.layout.d_2.j(base, iconSize, iconSize), tint, composerImpl, 3512, 0)
                        kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
                        // This 5f element is added only together with the back button. The 10f
                        // element at the end is added on every pass that is not skipped.
                        com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.k(base, 5f))
                    }
                    composerImpl.t(false)
                    // Logs the share scope on every pass that is not skipped, and prints null when
                    // the share state is null.
                    Log.i("NativeWebUI", "shareSpoce:${(uiState.value as m4.b_2).c?.shareScope}")
                    composerImpl.Z(-2123570713)
                    val share = (uiState.value as m4.b_2).c
                    // Share button, shown only for share scope 1
                    if (share != null && share.shareScope == 1) {
                        val sized = androidx.compose.foundation.layout.d_2.i(base, 41f)
                        composerImpl.Z(-492369756)
                        val slot = composerImpl.P()
                        val interactionSource = if (slot === empty) kotlin.jvm.internal.k_2.p(composerImpl) else slot
                        composerImpl.t(false)
                        // A click runs W7.S_2 with 1, the activity and the state holder. Unlike
                        // the back button, it does not receive the view model or the UI state.
                        val clickable = androidx.compose.foundation.a_2.e(sized, interactionSource as B.m, null, false, null,
                                W7.S_2(1, activity, stateHolder), 28)
                        composerImpl.Z(733328855)
                        val measurePolicy = C.r_2.c(center, false, composerImpl)
                        composerImpl.Z(-1323940314)
                        val compositeKey = composerImpl.P
                        val locals = composerImpl.p()
                        val nodeFactory = z0.i_2.b
                        val boxContent = x0.W_2.i(clickable)
                        if (applier !is S.d_2) {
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
                        S.r_2.W(z0.i_2.e, composerImpl, locals)
                        val setKey = z0.i_2.i
                        if (composerImpl.O || composerImpl.P() != compositeKey) {
                            kotlin.jvm.internal.k_2.z(compositeKey, composerImpl, compositeKey, setKey)
                        }
                        kotlin.jvm.internal.k_2.A(0, boxContent, y0_2(composerImpl), composerImpl, 2058660585)
                        // The share icon gets no size modifier of its own, only the 41f clickable
                        // around it, and it passes 3128 and 4 where the back icon passes 3512 and
                        // 0.
                        Q.B_2.a(android.support.v4.media.session.b_2.Y(composerImpl, 2131230941), null, null, k0.r_2.h, composerImpl,
                                3128, 4)
                        kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
                    }
                    composerImpl.t(false)
                    com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.k(base, 10f))
                }
                return p7.u_2.a
            }
            else -> {
                val visibilityScope = arg as w.n_2?
                val composer = composerArg as S.m
                val changed = (changedArg as Number).toInt()
                // When bits 1 to 3 of changed (0xe) are all clear, dirty adds 4 if
                // g(visibilityScope) is true and 2 otherwise. If any of those bits is set, changed
                // is kept as it is.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as S.q_2).g(visibilityScope)) 4 else 2)
                } else {
                    changed
                }
                // 0x5b keeps bits 0, 1, 3, 4 and 6. For example, changed 16 with g false gives
                // dirty 18, which may skip when G() is true. With g true it gives 20, which masks
                // to 16 and always composes.
                if ((dirty and 0x5b) == 18 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    val content = third as c0.p_2?
                    val key = second
                    val transitionState = first as w.k_2
                    // X3.r_2 receives the content, the key, the transition state and 8, and
                    // S.r_2.c runs with it before the key is recorded.
                    S.r_2.c(visibilityScope, X3.r_2(content, key, transitionState, 8), composer)
                    val scopes = transitionState.e
                    // put replaces any earlier value for the same key, so transitionState.e keeps
                    // only the latest scope's a for each key.
                    scopes.put(key, (visibilityScope as w.o_2).a)
                    val composerImpl = composer as S.q_2
                    composerImpl.Z(-492369756)
                    var slot = composerImpl.P()
                    if (slot === S.l_2.a) {
                        // A new w.f_2 is created only when the slot holds the sentinel. Each pass
                        // that gets the stored one back passes that same instance to the content.
                        slot = w.f_2()
                        composerImpl.k0(slot)
                    }
                    composerImpl.t(false)
                    val scope = slot as w.f_2
                    (fourth as D7.p_2).e(scope, key, composerImpl, 0)
                }
                return p7.u_2.a
            }
        }
    }
}
