package com.google.android.material.textfield

// A merged static bag (not Material): an empty-text test, the coroutine start of Kotlin's
// sequence builder (createCoroutineUnintercepted) and Compose's Transition.AnimatedContent.

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

    /**
     * transition.AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content) with
     * an explicit composer; a set bit i of defaults (0 modifier, 1 spec, 2 alignment, 3 key) takes
     * that parameter's default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(
        transition: Transition<Any?>?, modifier: Modifier?, transitionSpec: ((Any?) -> Any?)?, contentAlignment: Alignment?,
        contentKey: ((Any?) -> Any?)?, content: ((Any?, Any?, Any?, Any?) -> Any?)?, composer: Composer, changed: Int, defaults: Int,
    ) {
        val block: @Composable () -> Unit = {
            val mod = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
            val align = if (defaults and 4 != 0 || contentAlignment == null) Alignment.TopStart else contentAlignment
            val key = if (defaults and 8 != 0 || contentKey == null) { state: Any? -> state } else contentKey
            val body = content as @Composable AnimatedContentScope.(Any?) -> Unit
            if (defaults and 2 != 0 || transitionSpec == null) {
                transition!!.AnimatedContent(mod, contentAlignment = align, contentKey = key, content = body)
            } else {
                transition!!.AnimatedContent(mod, transitionSpec as AnimatedContentTransitionScope<Any?>.() -> ContentTransform, align, key, body)
            }
        }
        (block as (Composer, Int) -> Unit)(composer, 1)
    }
}
