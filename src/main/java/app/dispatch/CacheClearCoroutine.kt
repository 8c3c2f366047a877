/*
 * Works as a resumable state machine over sourceSequence: it calls iterator.b(this), returns when
 * that yields COROUTINE_SUSPENDED, and while the Boolean result is true calls iterator.c() and
 * checks, under the c0.l_2.b lock, whether the h entry of c0.l_2.i reports n(). If it does,
 * c0.l_2.a() is called. source, iterator and label are saved before each suspension so that a
 * resume re-enters the same loop. y9.d_2.B gets the channel with the throwable on failure, or with
 * null once the loop ends.
 */
package app.dispatch

import p7.a
import Z8.b
import Z8.c

class CacheClearCoroutine(
    @JvmField val sourceSequence: Z8.i_2,
    completion: t7.d_2?,
) : v7.i_2(2, completion), D7.n_2 {
    @JvmField
    var source: Z8.t_2? = null

    @JvmField
    var iterator: Z8.b_2? = null

    /**
     * 0 means not started and 1 means suspended inside iterator.b; any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var label = 0

    override fun create(obj: Any?, completion: t7.d_2): t7.d_2 {
        return CacheClearCoroutine(sourceSequence, completion)
    }

    /**
     * Each call builds a fresh instance through create, so label and the saved fields start clean;
     * obj is cast but not passed on.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return (create(obj as X8.x_2, obj2 as t7.d_2) as CacheClearCoroutine).invokeSuspend(p7.u_2.a)
    }

    // For each received signal, sends pending snapshot changes; the channel is cancelled on failure
    public override fun invokeSuspend(obj: Any?): Any? {
        var result = obj
        val coroutineSingletons = u7.a_2.COROUTINE_SUSPENDED
        val channel: Z8.t_2?
        var iterator: Z8.b_2? = null

        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            iterator = this.iterator
            channel = this.source
            try {
                c8.p_2.I(result)
            } catch (th: Throwable) {
                y9.d_2.B(channel, th)
                throw th
            }
        } else {
            c8.p_2.I(result)
            val sequence = sourceSequence
            channel = sequence
            try {
                iterator = sequence.iterator()
                this.source = sequence
                this.iterator = iterator
                this.label = 1
                // b(this) either returns COROUTINE_SUSPENDED, so this method returns and is later
                // re-entered with label 1, or a value the loop below reads as a Boolean.
                result = iterator.b(this)
                if (result === coroutineSingletons) {
                    return coroutineSingletons
                }
            } catch (th: Throwable) {
                y9.d_2.B(channel, th)
                throw th
            }
        }

        try {
            while (result as Boolean) {
                iterator!!.c() as p7.u_2
                // The A0.P0_2.b flag is cleared on every pass, whether or not anything is pending.
                A0.P0_2.b.set(false)
                var hasChanges = false
                // The pending flag is read while holding the lock, but c0.l_2.a() is called only
                // after the lock is released.
                synchronized(c0.l_2.b) {
                    val pending = (c0.l_2.i.get() as c0.a_2).h
                    if (pending != null && pending.n()) {
                        hasChanges = true
                    }
                }
                if (hasChanges) {
                    c0.l_2.a()
                }

                this.source = channel
                this.iterator = iterator
                this.label = 1
                result = iterator.b(this)
                if (result === coroutineSingletons) {
                    return coroutineSingletons
                }
            }
        } catch (th: Throwable) {
            y9.d_2.B(channel, th)
            throw th
        }
        y9.d_2.B(channel, null)
        return p7.u_2.a
    }
}
