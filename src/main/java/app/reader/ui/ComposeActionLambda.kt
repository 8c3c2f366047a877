/*
 * Stores a kind code, six untyped slots and two ints, and when invoked with a composer calls one
 * of fifteen screen-style functions, chosen by the kind. Each branch casts the slots back to the
 * types its target takes. Each dedicated constructor fixes the kind and places its arguments in
 * slots so that the matching branch passes them back in the constructor's own parameter order. The
 * generic constructors take the kind as an argument, so the caller must pick a kind whose branch
 * casts match what was stored, or invoke fails with a ClassCastException. The second invoke
 * argument is ignored, and the result is always Unit.
 */
package app.reader.ui

import book.BookAdditionalScreenKt
import book.BookArchiveScreenKt
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.book.BookAdditionalViewModel
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import cn.belvolix.viewmodel.home.EditorRecommendationListViewModel
import cn.belvolix.viewmodel.home.VideoViewModel
import cn.belvolix.viewmodel.login.LoginViewModel
import cn.belvolix.viewmodel.login.PhoneViewModel
import cn.belvolix.viewmodel.message.MessageCenterViewModel
import cn.belvolix.viewmodel.message.MessageUnreadViewModel
import cn.belvolix.viewmodel.search.AuthorBooksViewModel
import cn.belvolix.viewmodel.search.SearchViewModel
import d3.H_2
import itemlist.ItemListState
import itemlist.ItemListViewModel
import k0.J_2
import kotlin.jvm.internal.Lambda
import app.books.LoginScreenKt
import message.MessageCenterScreenKt
import search.AuthorBooksScreenKt
import app.search.ui.SearchScreenKt
import app.home.ui.VideoScreenKt
import S.*

/**
 * 按 kind 分发的 (Composer, Int) 组合回调，转调对应的界面函数。
 *
 * 字段语义：
 *   kind        : 分支标识
 *   changed     : 调用方传入的 changed flags
 *   defaultMask : default mask
 */
class ComposeActionLambda : Lambda<Any?>, (Any?, Any?) -> Any? {

    // Selects the branch in invoke. Values 0 to 13 have their own branch, and any other value
    // reaches the else branch.
    @JvmField val kind: Int
    // The slots carry no types. Their names do not give the position in which a target receives
    // them; only the casts in each invoke branch do.
    @JvmField val second: Any?
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val changed: Int
    // Passed to every target exactly as stored. Only changed is adjusted before it is forwarded.
    @JvmField val defaultMask: Int

    // The kind 9 branch passes second before first, so callback reaches y9.d_2.j ahead of
    // otherCallback, keeping this parameter order.
    constructor(
        callback: ((Any?) -> Any?)?,
        otherCallback: ((Any?) -> Any?)?,
        action: (() -> Any?)?,
        text: String?,
        otherText: String?,
        viewModel: PhoneViewModel?,
        changed: Int,
        defaultMask: Int
    ) : super(2) {
        this.kind = 9
        this.second = callback
        this.first = otherCallback
        this.third = action
        this.fourth = text
        this.fifth = otherText
        this.sixth = viewModel
        this.changed = changed
        this.defaultMask = defaultMask
    }

    // The first argument is cast to S.m? and forwarded as the composer. changedArg is never read,
    // so the flags always come from the stored changed field.
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as S.m?
        val changedFlags = S.r_2.Y(changed or 1)
        // The branches differ only in their target and in the order in which the slots are cast
        // and passed.
        when (kind) {
            // first is passed without a cast. The remaining slots go out in the order third,
            // fourth, fifth, sixth, second, which is the parameter order of the generic
            // constructor at 305.
            0 -> ItemListScreenKt.ItemListScreen(
                first,
                third as ItemListState?,
                fourth as ItemListViewModel?,
                fifth as ((Any?, Any?, Any?) -> Any?)?,
                sixth as ((Any?, Any?) -> Any?)?,
                second as ((Any?) -> Any?)?,
                composer, changedFlags, defaultMask)
            // Takes the slots in their plain order, first through sixth, which suits the generic
            // constructor at 261.
            1 -> y9.d_2.d(
                first,
                second as ((Any?) -> Any?)?,
                third as e0.m?,
                fourth as C.h_2?,
                fifth as e0.b_2?,
                sixth as ((Any?, Any?, Any?, Any?) -> Any?)?,
                composer, changedFlags, defaultMask)
            // Uses plain slot order, first through sixth, so first must hold a String? or null.
            2 -> BookArchiveScreenKt.BookArchiveScreen(
                first as String?,
                second as ((Any?) -> Any?)?,
                third as ((Any?) -> Any?)?,
                fourth as ((Any?) -> Any?)?,
                fifth as (() -> Any?)?,
                sixth as BookArchiveViewModel?,
                composer, changedFlags, defaultMask)
            // Passes third before second, which matches the parameter order of the generic
            // constructor at 283.
            3 -> BookAdditionalScreenKt.BookAdditionalScreen(
                first as e0.m?,
                third as String?,
                second as ((Any?) -> Any?)?,
                fourth as ((Any?) -> Any?)?,
                fifth as (() -> Any?)?,
                sixth as BookAdditionalViewModel?,
                composer, changedFlags, defaultMask)
            // Passes first, third, fourth, second, fifth, sixth. The kind 4 constructor stores its
            // arguments so that this yields text, otherText, action, callback, otherCallback,
            // viewModel.
            4 -> com.bumptech.glide.c_2.b(
                first as String?,
                third as String?,
                fourth as (() -> Any?)?,
                second as ((Any?) -> Any?)?,
                fifth as ((Any?) -> Any?)?,
                sixth as EditorRecommendationListViewModel?,
                composer, changedFlags, defaultMask)
            // Uses plain slot order. fourth must be a four-argument function and fifth an e0.m.
            5 -> VideoScreenKt.VideoScreen(
                first as D.F_2?,
                second as ((Any?) -> Any?)?,
                third as ((Any?) -> Any?)?,
                fourth as ((Any?, Any?, Any?, Any?) -> Any?)?,
                fifth as e0.m?,
                sixth as VideoViewModel?,
                composer, changedFlags, defaultMask)
            // fifth and sixth are swapped in the call. The kind 6 constructor stores action in
            // sixth and value in fifth, so the call receives book, the three callbacks, action,
            // then value.
            6 -> y9.l_2.o(
                first as Book?,
                second as ((Any?) -> Any?)?,
                third as ((Any?) -> Any?)?,
                fourth as ((Any?) -> Any?)?,
                sixth as ((Any?, Any?) -> Any?)?,
                fifth as p7.f_2?,
                composer, changedFlags, defaultMask)
            // Passes first, third, second, and then the remaining slots, which fits the generic
            // constructor at 283.
            7 -> F7.a_2.a(
                first as e0.m?,
                third as Book?,
                second as ((Any?) -> Any?)?,
                fourth as ((Any?) -> Any?)?,
                fifth as ((Any?) -> Any?)?,
                sixth as ((Any?) -> Any?)?,
                composer, changedFlags, defaultMask)
            // Passes first, third, fourth, sixth, second, fifth. The kind 8 constructor stores
            // border in second and content in fifth, so the call receives modifier, shape, colors,
            // elevation, border, content.
            8 -> Q.I_2.a(
                first as e0.m?,
                third as J_2?,
                fourth as Q.m?,
                sixth as Q.n_2?,
                second as y.s_2?,
                fifth as ((Any?, Any?, Any?) -> Any?)?,
                composer, changedFlags, defaultMask)
            // Passes second before first. This undoes the swap made by the kind 9 constructor.
            9 -> y9.d_2.j(
                second as ((Any?) -> Any?)?,
                first as ((Any?) -> Any?)?,
                third as (() -> Any?)?,
                fourth as String?,
                fifth as String?,
                sixth as PhoneViewModel?,
                composer, changedFlags, defaultMask)
            // second holds the LoginViewModel and is passed last. This layout fits the generic
            // constructor at 305.
            10 -> LoginScreenKt.LoginScreen(
                first as String?,
                third as (() -> Any?)?,
                fourth as (() -> Any?)?,
                fifth as (() -> Any?)?,
                sixth as (() -> Any?)?,
                second as LoginViewModel?,
                composer, changedFlags, defaultMask)
            // Passes first, sixth, third, fourth, fifth, second, which reproduces the kind 11
            // constructor's order: navigation, action, the two no-argument callbacks, then both
            // view models.
            11 -> MessageCenterScreenKt.MessageCenterScreen(
                first as H_2?,
                sixth as ((Any?, Any?) -> Any?)?,
                third as (() -> Any?)?,
                fourth as (() -> Any?)?,
                fifth as MessageCenterViewModel?,
                second as MessageUnreadViewModel?,
                composer, changedFlags, defaultMask)
            // Passes first, third, fourth, fifth, second, sixth, which gives the kind 12
            // constructor's order: three strings, action, callback, viewModel.
            12 -> AuthorBooksScreenKt.AuthorBooksScreen(
                first as String?,
                third as String?,
                fourth as String?,
                fifth as (() -> Any?)?,
                second as ((Any?) -> Any?)?,
                sixth as AuthorBooksViewModel?,
                composer, changedFlags, defaultMask)
            // Uses plain slot order, and every slot except sixth holds a function.
            13 -> SearchScreenKt.SearchScreen(
                first as (() -> Any?)?,
                second as ((Any?) -> Any?)?,
                third as ((Any?) -> Any?)?,
                fourth as ((Any?, Any?, Any?, Any?) -> Any?)?,
                fifth as ((Any?, Any?, Any?) -> Any?)?,
                sixth as SearchViewModel?,
                composer, changedFlags, defaultMask)
            else -> com.google.android.material.textfield.s_2.d(
                first as x.g0_2?,
                third as e0.m?,
                second as ((Any?) -> Any?)?,
                fourth as e0.d_2?,
                fifth as ((Any?) -> Any?)?,
                sixth as ((Any?, Any?, Any?, Any?) -> Any?)?,
                composer, changedFlags, defaultMask)
        }
        // Every branch is called only for its side effect, so invoke returns Unit for any kind.
        return Unit
    }

    // Fixes kind 6. action goes to sixth and value to fifth so that the kind 6 branch emits them
    // in this parameter order.
    constructor(
        book: Book?,
        callback: ((Any?) -> Any?)?,
        otherCallback: ((Any?) -> Any?)?,
        thirdCallback: ((Any?) -> Any?)?,
        action: ((Any?, Any?) -> Any?)?,
        value: p7.f_2?,
        changed: Int,
        defaultMask: Int
    ) : super(2) {
        this.kind = 6
        this.first = book
        this.second = callback
        this.third = otherCallback
        this.fourth = thirdCallback
        this.sixth = action
        this.fifth = value
        this.changed = changed
        this.defaultMask = defaultMask
    }

    // Fixes kind 11. unreadViewModel goes to second and action to sixth, which matches the cast
    // order of the kind 11 branch.
    constructor(
        navigation: H_2?,
        action: ((Any?, Any?) -> Any?)?,
        onFirst: (() -> Any?)?,
        onSecond: (() -> Any?)?,
        viewModel: MessageCenterViewModel?,
        unreadViewModel: MessageUnreadViewModel?,
        changed: Int,
        defaultMask: Int
    ) : super(2) {
        this.kind = 11
        this.first = navigation
        this.sixth = action
        this.third = onFirst
        this.fourth = onSecond
        this.fifth = viewModel
        this.second = unreadViewModel
        this.changed = changed
        this.defaultMask = defaultMask
    }

    // Fixes kind 8. border is stored in second and content in fifth for the kind 8 branch.
    constructor(
        modifier: e0.m?,
        shape: J_2?,
        colors: Q.m?,
        elevation: Q.n_2?,
        border: y.s_2?,
        content: ((Any?, Any?, Any?) -> Any?)?,
        changed: Int,
        defaultMask: Int
    ) : super(2) {
        this.kind = 8
        this.first = modifier
        this.third = shape
        this.fourth = colors
        this.sixth = elevation
        this.second = border
        this.fifth = content
        this.changed = changed
        this.defaultMask = defaultMask
    }

    // Generic constructor that stores its arguments in plain slot order. It fits the branches that
    // read first through sixth in sequence: kinds 1, 2, 5 and 13.
    constructor(
        first: Any?,
        callback: ((Any?) -> Any?)?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        changed: Int,
        defaultMask: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.first = first
        this.second = callback
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed = changed
        this.defaultMask = defaultMask
    }

    // Generic constructor whose third parameter lands in the third slot and whose callback lands
    // in second. It fits the branches that pass first, third, second in that order: kinds 3 and 7
    // and the else branch.
    constructor(
        first: Any?,
        third: Any?,
        callback: ((Any?) -> Any?)?,
        fourth: Any?,
        fifth: Function<*>?,
        sixth: Any?,
        changed: Int,
        defaultMask: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = callback
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed = changed
        this.defaultMask = defaultMask
    }

    // Generic constructor that stores its last value argument in second. It fits the branches that
    // pass second last: kinds 0 and 10.
    constructor(
        first: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Function<*>?,
        sixth: Function<*>?,
        second: Any?,
        changed: Int,
        defaultMask: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.second = second
        this.changed = changed
        this.defaultMask = defaultMask
    }

    // Fixes kind 4. callback goes to second and otherText to third, because the kind 4 branch
    // reads first, third, fourth, second, fifth.
    constructor(
        text: String?,
        otherText: String?,
        action: (() -> Any?)?,
        callback: ((Any?) -> Any?)?,
        otherCallback: ((Any?) -> Any?)?,
        viewModel: EditorRecommendationListViewModel?,
        changed: Int,
        defaultMask: Int
    ) : super(2) {
        this.kind = 4
        this.first = text
        this.third = otherText
        this.fourth = action
        this.second = callback
        this.fifth = otherCallback
        this.sixth = viewModel
        this.changed = changed
        this.defaultMask = defaultMask
    }

    // Fixes kind 12. callback is stored in second and action in fifth, which matches the kind 12
    // branch's read order.
    constructor(
        text: String?,
        otherText: String?,
        thirdText: String?,
        action: (() -> Any?)?,
        callback: ((Any?) -> Any?)?,
        viewModel: AuthorBooksViewModel?,
        changed: Int,
        defaultMask: Int
    ) : super(2) {
        this.kind = 12
        this.first = text
        this.third = otherText
        this.fourth = thirdText
        this.fifth = action
        this.second = callback
        this.sixth = viewModel
        this.changed = changed
        this.defaultMask = defaultMask
    }
}
