/*
 * Supplies the reader's top-out animation, loading it from its anim resource through the held
 * context each time it is invoked.
 */
package io.legado.app.ui.book.read

import android.content.Context
import android.view.animation.Animation
import io.legado.app.R
import io.legado.app.utils.loadAnimation
import kotlin.jvm.functions.Function0

class ReadBookTopOutAnimFactory(private val ctx: Context) : Function0<Animation> {
    override fun invoke(): Animation =
        ctx.loadAnimation(R.anim.anim_readbook_top_out)
}
