/*
 * Packs sixteen composable bodies into one two-argument lambda: a constructor stores kind, three
 * untyped values and the changed flags, and invoke switches on kind and casts those values back to
 * the types each target needs. Kinds 0 to 14 have their own branches, and every other kind value
 * falls through to the titledScreen call. Most branches forward to a single composable call,
 * passing the composer and flags built from changed. Kinds 4, 6 and 10 instead read the second
 * invoke argument and either take the U() path or build their content inline: a call into Q.l_2, a
 * box holding an image and a text column, or a label row with an optional icon.
 */
package app.dispatch

import A0.F0_2
import A0.u0_2
import android.app.Activity
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.LayoutWeightElement
import books.BookViews
import cn.belvolix.data.Book
import cn.belvolix.data.PreviewBook
import cn.belvolix.viewmodel.search.SearchCategoryListViewModel
import image.Images
import io.legado.app.utils.SystemUtils
import kotlin.jvm.internal.Lambda
import lists.ListViews
import preview.PreviewViews
import screen.Screens
import search.ClickLambda
import search.SearchViews
import theme.Colors
import theme.Fonts
import e0.b
import M0.j
import k0.h
import S.*

/**
 * Composable lambda whose body is chosen by [kind]; [first], [second] and [third] are the
 * captured values and [changed] the captured change flags.
 */
class ComposeLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    // Each of 0 to 14 selects its own branch in invoke, and any other value runs the titledScreen
    // call. The constructor that takes a kind does not check it.
    val kind: Int
    // Stored untyped, so a wrong type fails only when invoke casts it, not at construction. Most
    // casts are to nullable types, so null passes them. The casts in kinds 2, 12 and 13 are
    // non-null, so a null first fails there.
    val first: Any?
    val second: Any?
    val third: Any?
    val changed: Int

    // General form: the caller picks kind, so the values passed must match the casts in that
    // kind's branch of invoke.
    constructor(changed: Int, kind: Int, first: Any?, second: Any?, third: Any?) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.changed = changed
    }

    // Always builds kind 4. The parameter types match that branch's casts, and the order is third,
    // first, second.
    constructor(third: Function2<*, *, *>?, first: Function2<*, *, *>?, second: Function3<*, *, *, *>?, changed: Int) : super(2) {
        this.kind = 4
        this.third = third
        this.first = first
        this.second = second
        this.changed = changed
    }

    // Same fields as the general form, but first is typed String, the type kinds 6, 8, 9 and 10
    // cast it to.
    constructor(first: String?, changed: Int, second: Any?, third: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.first = first
        this.changed = changed
        this.second = second
        this.third = third
    }

    // Always builds kind 7, whose branch casts first to List, second to Function1 and third to
    // Function2, the same types declared here.
    constructor(first: List<*>?, third: Function2<*, *, *>?, second: Function1<*, *>?, changed: Int) : super(2) {
        this.kind = 7
        this.first = first
        this.third = third
        this.second = second
        this.changed = changed
    }

    // Every branch casts composerArg. Only kinds 4, 6 and 10 read flagsArg. The others derive
    // their flags from changed and ignore flagsArg.
    override fun invoke(composerArg: Any?, flagsArg: Any?) {
        when (kind) {
            0 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                // Passes S.r_2.Y of changed with bit 0 forced on, so changed = 0x10 goes in as
                // 0x11. Kinds 1, 2, 3, 5, 7, 8, 9, 11, 13, 14 and the fallback build their flags
                // the same way.
                F0_2.a(first as z0.b0_2?, second as u0_2?, third as Function2<*, *, *>?, composer, flags)
            }
            1 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                y9.l_2.h(first as A.c_2?, second as E.E_2?, third as x0.Z_2?, composer, flags)
            }
            // The call is made on first itself, cast to a non-null E.c0_2, so a null first fails
            // here. second is passed without a cast.
            2 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                (first as E.c0_2).d(second, third as Function2<*, *, *>?, composer, flags)
            }
            3 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                J.a0_2.g(first as e0.m?, second as L.J_2?, third as Function2<*, *, *>?, composer, flags)
            }
            4 -> {
                // The mask 0xb ignores bit 2 of flagsArg. Flags of 0b0010 and 0b0110 both give 2
                // and can take the U() path. 0b0011 gives 3 and always runs the body below.
                val composer = composerArg as S.m?
                // Skip when nothing changed and the composer allows skipping
                if (((flagsArg as Number).toInt() and 0xb) == 2 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    val colors = Q.I_2.h(k0.E_2.b(0), composer)
                    // Drops the three low bits of changed. The call then keeps bits 1 to 3, 7 to 9
                    // and 10 to 12 of the result. For changed = 0x78, shifted is 0xF and the flags
                    // passed are 0xE.
                    val shifted = changed shr 3
                    // third, first and second go to the first, third and fourth parameters. The
                    // colors computed above fill the sixth, and 82 is passed last.
                    Q.l_2.c(
                        third as Function2<*, *, *>?, null, first as Function2<*, *, *>?,
                        second as Function3<*, *, *, *>?, null, colors, null, composer,
                        (shifted and 0xe) or (shifted and 0x380) or (shifted and 0x1c00), 82
                    )
                }
            }
            5 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                com.bumptech.glide.d_2.e(first as L.h_2?, second as L.g_2?, third as Function2<*, *, *>?, composer, flags)
            }
            // Builds a box that holds a network image of first and, in the box's scope, a column
            // with the title second and, only when third is non-null, a subtitle.
            6 -> {
                val composer = composerArg as S.m?
                if (((flagsArg as Number).toInt() and 0xb) == 2 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    val base = e0.j_2.b
                    val fill: Modifier = androidx.compose.foundation.layout.d_2.a
                    val boxModifier = androidx.compose.foundation.layout.a_2.b(fill, 1.5f)
                    val impl = composer as S.q_2
                    // Box node
                    impl.Z(733328855)
                    val boxPolicy = C.r_2.c(e0.a_2.a, false, impl)
                    impl.Z(-1323940314)
                    val boxKeyHash = impl.P
                    val boxLocals = impl.p()
                    val factory = z0.i_2.b
                    val boxContent = x0.W_2.i(boxModifier)
                    // Read once and reused for the column below, so S.r_2.I is reached for both
                    // nodes or for neither.
                    val hasApplier = impl.a is S.d_2
                    if (!hasApplier) {
                        S.r_2.I()
                    }
                    impl.c0()
                    // O chooses between calling o with the shared factory and calling n0. The
                    // column below and the row in kind 10 make the same choice.
                    if (impl.O) {
                        impl.o(factory)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = z0.i_2.f
                    S.r_2.W(setMeasurePolicy, impl, boxPolicy)
                    val setLocals = z0.i_2.e
                    S.r_2.W(setLocals, impl, boxLocals)
                    val setKeyHash = z0.i_2.i
                    // k_2.z runs when O is set or when P() differs from the P value read before
                    // this node started.
                    if (impl.O || impl.P() != boxKeyHash) {
                        kotlin.jvm.internal.k_2.z(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, boxContent, S.y0_2(impl), impl, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val flags = changed
                    // Keeps bits 4 to 6 of changed and sets bits 1 and 2, so changed = 0x7F gives
                    // 0x76. The image gets boxModifier, while the column builds its modifier from
                    // fill.
                    Images.networkImage((flags and 0x70) or 6, 4, impl, boxModifier, null, first as String?)
                    val columnModifier = boxScope.a(fill, e0.a_2.g)
                    // Column node
                    impl.Z(-483455358)
                    val columnPolicy = C.y_2.a(C.j_2.c, e0.a_2.m, impl)
                    impl.Z(-1323940314)
                    val columnKeyHash = impl.P
                    val columnLocals = impl.p()
                    val columnContent = x0.W_2.i(columnModifier)
                    if (!hasApplier) {
                        S.r_2.I()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(factory)
                    } else {
                        impl.n0()
                    }
                    S.r_2.W(setMeasurePolicy, impl, columnPolicy)
                    S.r_2.W(setLocals, impl, columnLocals)
                    if (impl.O || impl.P() != columnKeyHash) {
                        kotlin.jvm.internal.k_2.z(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, columnContent, S.y0_2(impl), impl, 2058660585)
                    // Half of the screen width minus 36dp of margins
                    val columnWidthPx = (SystemUtils.getScreenWidthPx() - SystemUtils.dip2px(36.0f)) * 1 / 2.0f
                    // A null title falls back to empty text, so the title text call runs whether
                    // or not second is set.
                    val titleText = second as String?
                    val text = titleText ?: ""
                    val black = k0.E_2.c(4278190080L)
                    val weight = M0.z_2.j
                    val titleFont = Fonts.titleFamily
                    // The title uses 28 for both size and line height, together with the title
                    // font family. The body font is used only for the subtitle.
                    val fontSize = b.a_2.B(28)
                    val lineHeight = b.a_2.B(28)
                    val titleStyle = H0.D_2(0L, fontSize, null, titleFont, 0L, null, 0, lineHeight, 16646109)
                    // columnWidthPx is converted to dp before it sizes the title. On a
                    // 1080-pixel-wide screen where 36 dp is 108 pixels, the width is (1080 − 108)
                    // / 2 = 486 pixels.
                    val widthModifier = androidx.compose.foundation.layout.d_2.k(base, Screens.pxToDp(columnWidthPx, impl))
                    val alignment = e0.a_2.n
                    Q.V0.b(
                        text, androidx.compose.foundation.layout.d_2.n(widthModifier, alignment, 2), black, 0L, null,
                        weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, impl, 196992, 0, 65496
                    )
                    impl.Z(358017785)
                    val subtitle = third as String?
                    if (subtitle != null) {
                        // c_2.f is called with 17 before the subtitle text and with 46 after it.
                        // All three calls run only when third is non-null, so a missing subtitle
                        // leaves just the title in the column.
                        com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.f(base, 17))
                        val subtitleColor = k0.E_2.c(4278190080L)
                        val bodyFont = Fonts.bodyFamily
                        val subtitleSize = b.a_2.B(13)
                        val subtitleLineHeight = b.a_2.B(19)
                        val subtitleStyle = H0.D_2(0L, subtitleSize, null, bodyFont, 0L, null, 0, subtitleLineHeight, 16646109)
                        // The subtitle flags move bits 10 to 12 of changed down to bits 1 to 3 and
                        // add 0x1b0. For example, changed = 0x400 gives 0x1b2.
                        Q.V0.b(
                            subtitle,
                            androidx.compose.foundation.layout.d_2.n(
                                androidx.compose.foundation.layout.a_2.j(fill, 18, 0.0f, 2), alignment, 2
                            ),
                            subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            subtitleStyle, impl, ((flags shr 9) and 0xe) or 0x1b0, 0, 65528
                        )
                        com.bumptech.glide.c_2.f(impl, androidx.compose.foundation.layout.d_2.f(base, 46))
                    }
                    // Two identical k_2.C calls, one for each of the two nodes started above. Kind
                    // 10 starts a single node and makes a single such call, so adding or removing
                    // a node changes this count.
                    kotlin.jvm.internal.k_2.C(impl, false, false, true, false)
                    kotlin.jvm.internal.k_2.C(impl, false, false, true, false)
                    impl.t(false)
                }
            }
            7 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                ListViews.itemList(first as List<*>?, third as Function2<*, *, *>?, second as Function1<*, *>?, composer, flags)
            }
            8 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                BookViews.bookEntry(first as String?, second as Book?, third as Function0<*>?, composer, flags)
            }
            9 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                SearchViews.searchCategoryList(
                    first as String?, second as Function4<*, *, *, *, *>?, third as SearchCategoryListViewModel?,
                    composer, flags
                )
            }
            // Builds a row with a label from first and, only when second is a non-empty list, an
            // icon whose click action wraps third in a ClickLambda.
            10 -> {
                val composer = composerArg as S.m?
                if (((flagsArg as Number).toInt() and 0xb) == 2 && (composer as S.q_2).G()) {
                    (composer as S.q_2).U()
                } else {
                    val base = e0.j_2.b
                    val arrangement = C.j_2.e
                    val verticalAlignment = e0.a_2.k
                    val impl = composer as S.q_2
                    // Row node
                    impl.Z(693286680)
                    val rowPolicy = C.b0_2.a(arrangement, verticalAlignment, impl)
                    impl.Z(-1323940314)
                    val keyHash = impl.P
                    val locals = impl.p()
                    val factory = z0.i_2.b
                    val rowContent = x0.W_2.i(base)
                    if (impl.a !is S.d_2) {
                        S.r_2.I()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(factory)
                    } else {
                        impl.n0()
                    }
                    S.r_2.W(z0.i_2.f, impl, rowPolicy)
                    S.r_2.W(z0.i_2.e, impl, locals)
                    val setKeyHash = z0.i_2.i
                    if (impl.O || impl.P() != keyHash) {
                        kotlin.jvm.internal.k_2.z(keyHash, impl, keyHash, setKeyHash)
                    }
                    kotlin.jvm.internal.k_2.A(0, rowContent, S.y0_2(impl), impl, 2058660585)
                    val labelColor = Colors.fromArgb(2570861635L)
                    val bodyFont = Fonts.bodyFamily
                    val fontSize = b.a_2.B(13)
                    val lineHeight = b.a_2.B(13)
                    val labelStyle = H0.D_2(0L, fontSize, null, bodyFont, 0L, null, 0, lineHeight, 16646109)
                    // Only bits 1 to 3 of changed reach the label, so changed = 0x1F passes 0xE.
                    val textFlags = changed and 0xe
                    Q.V0.b(
                        first as String?, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, impl, textFlags, 0, 65530
                    )
                    impl.Z(685701979)
                    // A null or empty list leaves the label alone in the row. The list's contents
                    // are never read beyond this emptiness check.
                    val items = second as List<*>?
                    if (items != null && !items.isEmpty()) {
                        if (!(1.0f > 0.0)) {
                            val message = N1.a_2.m("invalid weight ", 1.0f, "; must be greater than zero")
                            throw IllegalArgumentException(message.toString())
                        }
                        // The LayoutWeightElement built with fill set to true goes to c_2.f ahead
                        // of the icon.
                        com.bumptech.glide.c_2.f(impl, LayoutWeightElement(K7.D_2.S(1.0f, Float.MAX_VALUE), true))
                        val painter = android.support.v4.media.session.b_2.Y(impl, 2131230912)
                        val tint = k0.r_2.h
                        val iconModifier = androidx.compose.foundation.layout.d_2.i(base, 13)
                        impl.Z(-492369756)
                        // Reuses the value read from P unless it equals S.l_2.a, in which case
                        // k_2.p(impl) supplies it. The t(false) call pairs with the Z call just
                        // before.
                        val remembered = impl.P()
                        val empty = S.l_2.a
                        val stored = if (remembered == empty) kotlin.jvm.internal.k_2.p(impl) else remembered
                        impl.t(false)
                        val interactionSource = stored as B.m?
                        impl.Z(1157296644)
                        val onClick = third as Function0<*>?
                        val clickChanged = impl.g(onClick)
                        // A new ClickLambda is built and handed to k0 only when g reports true for
                        // onClick or the stored value equals S.l_2.a. Otherwise the previous
                        // action read from P is reused, so an unchanged onClick keeps the same
                        // click object.
                        var clickAction = impl.P()
                        if (clickChanged || clickAction == empty) {
                            clickAction = ClickLambda(2, onClick)
                            impl.k0(clickAction)
                        }
                        impl.t(false)
                        // The icon is sized with d_2.i(base, 13), and the interaction source and
                        // click action are attached through androidx.compose.foundation.a_2.e.
                        Q.B_2.a(
                            painter, null,
                            androidx.compose.foundation.a_2.e(
                                iconModifier, interactionSource, null, false, null, clickAction as Function0<*>?, 28
                            ),
                            tint, impl, 3128, 0
                        )
                    }
                    kotlin.jvm.internal.k_2.C(impl, false, false, true, false)
                    impl.t(false)
                }
            }
            11 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                PreviewViews.previewBookCard(
                    first as PreviewBook?, second as Function1<*, *>?, third as Function1<*, *>?, composer, flags
                )
            }
            // Unlike the other forwarding kinds, the 1 is ORed into the result of S.r_2.Y rather
            // than into its argument. The call is made on first, cast to a non-null a0.a_2.
            12 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed) or 1
                (first as a0.a_2).invoke(second, third, composer, flags)
            }
            // As in kind 2, the receiver is first cast to a non-null type, and second is passed
            // uncast.
            13 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                (first as b0.g_2).d(second, third as Function2<*, *, *>?, composer, flags)
            }
            14 -> {
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                e3.q_2.a(first as d3.n_2?, second as b0.c_2?, third as Function2<*, *, *>?, composer, flags)
            }
            else -> {
                // Every kind outside 0 to 14 lands here, so an unknown kind runs titledScreen and
                // fails in these casts unless the values are null or of the expected types.
                val composer = composerArg as S.m?
                val flags = S.r_2.Y(changed or 1)
                Screens.titledScreen(first as Activity?, second as String?, third as Function2<*, *, *>?, composer, flags)
            }
        }
    }
}
