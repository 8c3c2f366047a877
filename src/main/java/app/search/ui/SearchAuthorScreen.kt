/*
 * A five-argument composable lambda that works in one of two modes, chosen by the constructor that
 * built it. With a three-argument callback (kind 0), it renders one SearchAuthor as an AuthorItem
 * whose clicks go through AuthorClickAction. With a one-argument callback (kind 1), it lays out an
 * outer column holding a vertical slogan, a logo box and a spacer scaled to the screen, then
 * attaches a LaunchCallbackEffect tied to the callback. The onAction field holds either callback
 * type and is cast back in the branch that matches kind.
 */
package app.search.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.launch.LaunchCallbackEffect
import theme.appFontFamily
import cn.belvolix.data.SearchAuthor
import io.legado.app.R
import io.legado.app.utils.SystemUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import M0.j
import S.*

class SearchAuthorScreen : Lambda<Unit>, Function5<Any?, Any?, Any?, Any?, Any?, Unit> {

    // 0 selects the item renderer and 1 the full layout; only the constructors set it.
    val kind: Int
    val onAction: Function<*>

    // Selects the full-layout branch, which later casts onAction back to Function1.
    constructor(onAction: Function1<*, *>, flags: Int) : super(5) {
        kind = 1
        this.onAction = onAction
    }

    // Selects the item branch, which casts onAction to a callback taking three Strings for
    // AuthorClickAction.
    constructor(onAction: Function3<*, *, *, *>) : super(5) {
        kind = 0
        this.onAction = onAction
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
        when (kind) {
            0 -> {
                // Only p3 to p5 are read here (the author, the Composer and the change bits); p1
                // and p2 are ignored.
                val author = p3 as SearchAuthor
                val composer = p4 as Composer
                val changed = (p5 as Number).toInt()
                // Under the 0x281 mask, the U() path is taken only for a value of exactly 128
                // together with a true G(). For example, changed 130 masks to 128 and qualifies,
                // while changed 129 masks to 129 and does not.
                if ((changed and 0x281) == 128 && composer.G()) {
                    composer.U()
                } else {
                    AuthorItem(
                        author,
                        AuthorClickAction(onAction as (String?, String?, String?) -> Unit, author),
                        composer,
                        0,
                        0
                    )
                }
            }
            else -> {
                val composer = p4 as Composer
                // Only bits 0x51 are kept. A value of exactly 16 with G() returning true calls U()
                // and returns before anything is laid out; for example, changed 18 masks to 16.
                val dirty = (p5 as Number).toInt() and 0x51
                if (dirty == 16) {
                    val skipComposer = composer
                    if (skipComposer.G()) {
                        skipComposer.U()
                        return
                    }
                }
                // Both columns reuse these modifier, arrangement and alignment values.
                val modifier = Modifier
                val fillModifier = androidx.compose.foundation.layout.d_2.c
                val arrangement = C.j_2.e
                val alignment = e0.a_2.n
                val impl = composer

                // outer column
                impl.Z(-483455358)
                val columnPolicy = C.y_2.a(arrangement, alignment, impl)
                impl.Z(-1323940314)
                // keyHash is captured before the node is created and compared with P() afterwards;
                // k_2.z runs only on the O path or when the two differ.
                val keyHash = impl.P
                val localMap = impl.p()
                val nodeFactory = z0.i_2.b
                val content = x0.W_2.i(fillModifier)
                // This check is computed once and reused for the inner column and the logo box;
                // when the applier is not an Applier, S.r_2.I() is called before each of these
                // nodes.
                val validApplier = impl.a is Applier<*>
                if (!validApplier) {
                    S.r_2.I()
                }
                impl.c0()
                // impl.O decides between building a node from nodeFactory through o and calling
                // n0; each of the three nodes in this layout repeats the same choice.
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.n0()
                }
                val setMeasurePolicy = z0.i_2.f
                // Every node here writes its measure policy, then its local map, then its key
                // hash, and then calls k_2.A with its content. The inner column and the box repeat
                // this order.
                S.r_2.W(setMeasurePolicy, impl, columnPolicy)
                val setLocalMap = z0.i_2.e
                S.r_2.W(setLocalMap, impl, localMap)
                val setKeyHash = z0.i_2.i
                if (impl.O || impl.P() != keyHash) {
                    kotlin.jvm.internal.k_2.z(keyHash, impl, keyHash, setKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, content, S.y0_2(impl), impl, 2058660585)

                // inner column with the slogan, one character per line
                val innerModifier = C.f_2.G(androidx.compose.foundation.layout.d_2.a, 1.0f)
                impl.Z(-483455358)
                // The inner column reuses the outer arrangement and alignment but has its own
                // modifier, key hash and local map.
                val innerPolicy = C.y_2.a(arrangement, alignment, impl)
                impl.Z(-1323940314)
                val innerKeyHash = impl.P
                val innerLocalMap = impl.p()
                val innerContent = x0.W_2.i(innerModifier)
                if (!validApplier) {
                    S.r_2.I()
                }
                impl.c0()
                if (impl.O) {
                    impl.o(nodeFactory)
                } else {
                    impl.n0()
                }
                S.r_2.W(setMeasurePolicy, impl, innerPolicy)
                S.r_2.W(setLocalMap, impl, innerLocalMap)
                if (impl.O || impl.P() != innerKeyHash) {
                    kotlin.jvm.internal.k_2.z(innerKeyHash, impl, innerKeyHash, setKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, innerContent, S.y0_2(impl), impl, 2058660585)
                impl.Z(464365129)
                // The seven iterations match the seven characters of the slogan, so each character
                // becomes its own text line. A string of a different length needs a matching
                // bound; otherwise get(i) throws or characters are left out.
                for (i in 0 until 7) {
                    val str = "读库总在你手中".get(i).toString()
                    // Every character uses the same style, with font size and line height both
                    // 22.sp.
                    val style = TextStyle(
                        fontSize = 22.sp,
                        fontFamily = appFontFamily,
                        lineHeight = 22.sp
                    )
                    Q.V0.b(
                        str, null, Color(4283256396L).value.toLong(), 0L, null, M0.z_2.j, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, impl, 196608, 0, 65498
                    )
                }
                // Ends the inner column; the outer column stays open for the logo box and the
                // spacer.
                kotlin.jvm.internal.k_2.C(impl, false, false, true, false)
                impl.t(false)

                // logo box
                val boxModifier = androidx.compose.foundation.layout.d_2.i(modifier, 70.0f)
                impl.Z(733328855)
                // The box node follows the same create-or-reuse step and setter sequence as the
                // two columns.
                val boxPolicy = C.r_2.c(e0.a_2.a, false, impl)
                impl.Z(-1323940314)
                val boxKeyHash = impl.P
                val boxLocalMap = impl.p()
                val boxNodeFactory = z0.i_2.b
                val boxContent = x0.W_2.i(boxModifier)
                if (!validApplier) {
                    S.r_2.I()
                }
                impl.c0()
                if (impl.O) {
                    impl.o(boxNodeFactory)
                } else {
                    impl.n0()
                }
                S.r_2.W(z0.i_2.f, impl, boxPolicy)
                S.r_2.W(z0.i_2.e, impl, boxLocalMap)
                val boxSetKeyHash = z0.i_2.i
                if (impl.O || impl.P() != boxKeyHash) {
                    kotlin.jvm.internal.k_2.z(boxKeyHash, impl, boxKeyHash, boxSetKeyHash)
                }
                kotlin.jvm.internal.k_2.A(0, boxContent, S.y0_2(impl), impl, 2058660585)
                // The logo_new drawable resource is loaded through b_2.Y and passed as the first
                // argument to d8.b_2.b.
                d8.b_2.b(
                    android.support.v4.media.session.b_2.Y(impl, R.drawable.logo_new),
                    null,
                    androidx.compose.foundation.layout.d_2.c,
                    null,
                    x0.i_2.a,
                    0.0f,
                    null,
                    impl,
                    25016,
                    104
                )
                // Closes the box. The spacer that follows gets a height of screenHeightPx * 170 /
                // 779.0f before c9.d_2.v converts it; on a 1558 px screen that is 340.0.
                kotlin.jvm.internal.k_2.C(impl, false, true, false, false)

                // bottom space proportional to the screen height
                com.bumptech.glide.c_2.f(
                    impl,
                    androidx.compose.foundation.layout.d_2.f(
                        modifier,
                        c9.d_2.v(SystemUtils.screenHeightPx * 170 / 779.0f, impl)
                    )
                )
                // Closes the outer column that was opened at the top of this branch.
                kotlin.jvm.internal.k_2.C(impl, false, true, false, false)

                impl.Z(1157296644)
                val callback = onAction as Function1<*, *>
                // A new LaunchCallbackEffect is built only when g reports a changed callback or
                // P() returns S.l_2.a; otherwise the earlier value returned by P() is reused.
                val keyChanged = impl.g(callback)
                var effect = impl.P()
                if (keyChanged || effect === S.l_2.a) {
                    effect = LaunchCallbackEffect(callback, null)
                    impl.k0(effect)
                }
                impl.t(false)
                // The effect is passed to S.r_2.e together with Unit, so the argument given
                // alongside it is the same on every call.
                S.r_2.e(effect as Function2<*, *, *>, impl, Unit)
            }
        }
    }
}
