/*
 * Two functions draw R.drawable.loading at 41 by 30 inside a box built on d_2.c with a background
 * color, wrapped by d_2.m with e0.a_2.e, the value NetworkImage uses for centering. They take no
 * arguments besides the composer, so the only skip test is changed == 0 together with G(). The
 * bodies match line for line except for the background color, the a0 key and the constant handed
 * to ComposableRestartLambda. Any change to the box or request in one has to be repeated in the
 * other to keep the two in step.
 */
package app.agreement

import A0.l0_2
import S.y0_2
import android.content.Context
import app.shared.ComposableRestartLambda
import cn.belvolix.base.R
import e0.b
import S.*
import I4.a
import I4.c
import I4.k

/** Shows the local loading GIF (41 x 30) centered in a full-size box with background color 0x00FFFFFF. */
fun LoadingGif(composer: S.m, changed: Int) {
    val composerImpl = composer as S.q_2
    composerImpl.a0(446951145)
    // With no parameters there are no slots; any nonzero changed, including bit 0 alone, makes the
    // body run.
    if (changed == 0 && composerImpl.G()) {
        composerImpl.U()
    } else {
        val empty = e0.j_2.b
        // The background is applied to d_2.c first, and d_2.m then wraps that result with e0.a_2.e
        // and 2.
        val boxModifier = androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c,
                k0.E_2.b(16777215), k0.E_2.a), e0.a_2.e, 2)
        // Box layout node
        composerImpl.Z(733328855)
        val measurePolicy = C.r_2.c(e0.a_2.a, false, composerImpl)
        composerImpl.Z(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeFactory = z0.i_2.b
        val boxContent = x0.W_2.i(boxModifier)
        if (composerImpl.a !is S.d_2) {
            S.r_2.I()
        }
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.n0()
        }
        S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
        S.r_2.W(z0.i_2.e, composerImpl, localMap)
        val setCompositeKeyHash = z0.i_2.i
        // As in ImageLoaders, the hash read before the node step is written only when O is true or
        // P() now differs.
        if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
            kotlin.jvm.internal.k_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        kotlin.jvm.internal.k_2.A(0, boxContent, y0_2(composerImpl), composerImpl, 2058660585)
        val gifSize = androidx.compose.foundation.layout.d_2.j(empty, 41, 30)
        val request = I4.g_2(composerImpl.m(l0_2.b) as Context)
        // request.c takes a drawable resource id here, where ImageLoaders passes a url string. k
        // receives a fresh z4.o_2 instance each time the body runs.
        request.c = R.drawable.loading
        request.k = z4.o_2()
        y4.p_2.a(request.a(), "Local GIF", gifSize, null, composerImpl, 440, 1016)
        kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.x()
    if (scope != null) {
        // Passes changed unmodified together with 2; LoadingGifOnDark passes 3 at the same point.
        scope.d = ComposableRestartLambda(changed, 2)
    }
}

/** Same as [LoadingGif], with background color 0xFFFFFFFF. */
fun LoadingGifOnDark(composer: S.m, changed: Int) {
    val composerImpl = composer as S.q_2
    composerImpl.a0(-1905668650)
    if (changed == 0 && composerImpl.G()) {
        composerImpl.U()
    } else {
        val empty = e0.j_2.b
        // The color is a Long given to k0.E_2.c, where LoadingGif passes an Int to k0.E_2.b.
        val boxModifier = androidx.compose.foundation.layout.d_2.m(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c,
                k0.E_2.c(4294967295L), k0.E_2.a), e0.a_2.e, 2)
        // Box layout node
        composerImpl.Z(733328855)
        val measurePolicy = C.r_2.c(e0.a_2.a, false, composerImpl)
        composerImpl.Z(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeFactory = z0.i_2.b
        val boxContent = x0.W_2.i(boxModifier)
        if (composerImpl.a !is S.d_2) {
            S.r_2.I()
        }
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.n0()
        }
        S.r_2.W(z0.i_2.f, composerImpl, measurePolicy)
        S.r_2.W(z0.i_2.e, composerImpl, localMap)
        val setCompositeKeyHash = z0.i_2.i
        if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
            kotlin.jvm.internal.k_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        kotlin.jvm.internal.k_2.A(0, boxContent, y0_2(composerImpl), composerImpl, 2058660585)
        val gifSize = androidx.compose.foundation.layout.d_2.j(empty, 41, 30)
        val request = I4.g_2(composerImpl.m(l0_2.b) as Context)
        request.c = R.drawable.loading
        request.k = z4.o_2()
        y4.p_2.a(request.a(), "Local GIF", gifSize, null, composerImpl, 440, 1016)
        kotlin.jvm.internal.k_2.C(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.x()
    if (scope != null) {
        scope.d = ComposableRestartLambda(changed, 3)
    }
}
