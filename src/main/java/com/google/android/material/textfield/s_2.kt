package com.google.android.material.textfield

// A merged static bag (not Material): an empty-text test and the coroutine start of Kotlin's
// sequence builder (createCoroutineUnintercepted).

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

object s_2 {
    /** text is null or empty */
    @JvmStatic
    fun l(text: CharSequence?): Boolean = text == null || text.length == 0

    /** block.createCoroutineUnintercepted(receiver, completion) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R, T> q(block: (R, Continuation<T>) -> Any?, receiver: R, completion: Continuation<T>): Continuation<Unit> =
        (block as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion)
}
