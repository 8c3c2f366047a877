/*
 * Holds three object arguments, two ints and a kind, so that one two-argument lambda can repeat
 * any of eighteen numbered composable calls or a fallback call. invoke casts the composer and the
 * stored objects to the types the chosen call expects, and every branch returns the same value.
 * The fallback branch calls x0.W_2.c with the same parameter types that NativeWebBarContent's kind
 * 0 branch passes to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose

import E.G_2
import E.O_2
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel
import cn.belvolix.viewmodel.home.ImageScrollingViewModel
import cn.belvolix.viewmodel.me.BookNoteViewModel
import cn.belvolix.viewmodel.me.CollectViewModel
import cn.belvolix.viewmodel.me.PurchasedBooksViewModel
import cn.belvolix.viewmodel.me.UserViewModel
import cn.belvolix.viewmodel.search.SearchAuthorListViewModel
import p7.a
import S.*

// Restart block for a composable call; [kind] selects which call is repeated.
class ComposeBlock private constructor(
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val intArg: Int,
    @JvmField val defaultsBitmask: Int,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), D7.n_2 {
    // Takes the kind last and the int argument third. The object arguments land in first, second
    // and third by position.
    constructor(first: Any?, second: Any?, intArg: Int, third: Any?, defaultsBitmask: Int, kind: Int) : this(kind, second, intArg, defaultsBitmask, first, third)
    // Fixes kind 1 and types first as O_2 and third as D7.n_2, matching the casts in that branch.
    constructor(second: Any?, intArg: Int, first: O_2?, third: D7.n_2?, defaultsBitmask: Int) : this(1, second, intArg, defaultsBitmask, first, third)
    // Takes the same six values as the first secondary constructor, but with third before intArg,
    // which gives it a distinct parameter signature.
    constructor(first: Any?, second: Any?, third: Any?, intArg: Int, defaultsBitmask: Int, kind: Int) : this(kind, second, intArg, defaultsBitmask, first, third)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as S.m
        (changedArg as Number).toInt()
        when (kind) {
            // Kinds 0, 1 and 13 pass intArg as an ordinary argument and send defaultsBitmask or 1
            // through S.r_2.Y. For example, kind 13 with intArg 5 and defaultsBitmask 6 gives
            // U3.f_2.b the value 5 as its third argument and Y(7).
            0 -> com.bumptech.glide.d_2.o(first as G_2?, second, intArg, third, composer, S.r_2.Y(defaultsBitmask or 1))
            1 -> y9.d_2.h(second, intArg, first as O_2?, third as D7.n_2?, composer, S.r_2.Y(defaultsBitmask or 1))
            // Every other kind sends intArg or 1 through Y and appends defaultsBitmask unchanged.
            // With intArg 4 and defaultsBitmask 2, the call gets Y(5) and then 2.
            2 -> s0.c_2.j(first as String?, second as H0.D_2?, third as D7.a_2?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            3 -> K7.D_2.j(first as e0.m?, second as String?, third as e0.d_2?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            4 -> M3.k_2.a(first as D7.a_2?, second as D7.k_2?, third as FeedbackHistoryViewModel?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            5 -> M3.o_2.a(first as D7.a_2?, second as D7.a_2?, third as FeedbackSubmitViewModel?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            6 -> com.bumptech.glide.c_2.c(first as List<*>?, second as D7.k_2?, third as ImageScrollingViewModel?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            7 -> y9.l_2.m(first as Book?, second as D7.k_2?, third as D7.n_2?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            8 -> R3.h_2.a(first as String?, second as D7.k_2?, third as BookNoteViewModel?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            9 -> com.bumptech.glide.c_2.a(first as D7.k_2?, second as D7.k_2?, third as CollectViewModel?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            10 -> s0.c_2.g(first as D7.k_2?, second as D7.k_2?, third as PurchasedBooksViewModel?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            11 -> R3.Q_2.a(first as D7.a_2?, second as D7.k_2?, third as UserViewModel?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            12 -> T3.d_2.b(first as D7.a_2?, second as D7.a_2?, third as e0.m?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            13 -> U3.f_2.b(first as String?, second as String?, intArg, third as String?, composer, S.r_2.Y(defaultsBitmask or 1))
            14 -> U3.O_2.a(first as String?, second as SearchAuthorListViewModel?, third as D7.o_2?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            15 -> y9.d_2.o(first as String?, second as D7.a_2?, third as D7.a_2?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            16 -> W0.k_2.b(first as D7.k_2?, second as e0.m?, third as D7.k_2?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            17 -> com.bumptech.glide.d_2.b(first as D7.a_2?, second as X0.o_2?, third as D7.n_2?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
            else -> x0.W_2.c(first as x0.Z_2?, second as e0.m?, third as D7.n_2?, composer, S.r_2.Y(intArg or 1), defaultsBitmask)
        }
        // All branches reach this line, so the return value never depends on kind.
        return p7.u_2.a
    }
}
