/*
 * Wraps a one-argument function so that the number given as [kind] at construction decides how
 * each argument is cast and what happens with [delegate]. Most kinds cast the argument to String
 * or Book, call the delegate, drop its result and return Unit. Kinds 12 and 13 share counters and
 * state on l_2 under the lock l_2.b. Kinds 14 to 17 split a packed Long. Any unlisted kind passes
 * the argument on as a Long.
 */
package app.books

import K7.D_2
import T0.i_2
import T0.k_2
import c0.e_2
import c0.f_2
import c0.j_2
import c0.l_2
import cn.belvolix.data.Book
import kotlin.jvm.functions.Function1
import T0.a
import T0.invoke

// One-argument function whose behaviour is picked by [kind]; most kinds forward to [delegate].
class ItemCallbackAdapter(
    val delegate: Function1<Any?, Any?>,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Casts the input to j_2 and runs the delegate. It merges result.d() into the shared l_2.c
     * while holding l_2.b, so two callers cannot overwrite each other's merge. It returns the
     * delegate's own result.
     */
    private fun storeResult(o: Any?): f_2 {
        val input = o as j_2
        val result = delegate.invoke(input) as f_2
        synchronized(l_2.b) { l_2.c = l_2.c.p(result.d()) }
        return result
    }

    /**
     * If the argument does not match the type a kind expects, the cast throws ClassCastException
     * before the delegate runs.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> { delegate.invoke(o as String); Unit }
        // Integer division truncates toward zero: 2_500_000 becomes 2 and -1_500_000 becomes -1.
        // The delegate's result is returned.
        1 -> { val l = (o as Number).toLong(); delegate.invoke(l / 1_000_000L) }
        // A null string skips the delegate, and Unit is still returned.
        2 -> { val s = o as String?; if (s != null) delegate.invoke(s); Unit }
        3 -> { val s = o as String?; if (s != null) delegate.invoke(s); Unit }
        4 -> { val b = o as Book; delegate.invoke(b); Unit }
        5 -> { val b = o as Book; delegate.invoke(b); Unit }
        6 -> { val s = o as String?; if (s != null) delegate.invoke(s); Unit }
        7 -> { val b = o as Book; delegate.invoke(b); Unit }
        8 -> { val b = o as Book; delegate.invoke(b); Unit }
        9 -> { val s = o as String?; if (s != null) delegate.invoke(s); Unit }
        10 -> { val b = o as Book; delegate.invoke(b); Unit }
        11 -> { val b = o as Book; delegate.invoke(b); Unit }
        // Post-increment hands out the counter's current value and then advances it, under the
        // lock. The delegate is only packed into e_2 here, not called.
        12 -> { val input = o as j_2; val id = synchronized(l_2.b) { l_2.d++ }; e_2(id, input, delegate) }
        13 -> storeResult(o)
        // Kinds 14-17 map the high (x) or low (y) half of the packed value.
        14 -> { val x = (o as k_2).a shr 32; i_2(D_2.h((delegate.invoke(x.toInt()) as Number).toInt(), 0)) }
        // The mask keeps the low 32 bits, so the same a gives y = 7. toInt turns values above
        // Int.MAX_VALUE negative.
        15 -> { val y = (o as k_2).a and 4294967295L; i_2(D_2.h(0, (delegate.invoke(y.toInt()) as Number).toInt())) }
        16 -> { val x = (o as k_2).a shr 32; i_2(D_2.h((delegate.invoke(x.toInt()) as Number).toInt(), 0)) }
        17 -> { val y = (o as k_2).a and 4294967295L; i_2(D_2.h(0, (delegate.invoke(y.toInt()) as Number).toInt())) }
        else -> delegate.invoke((o as Number).toLong())
    }
}
