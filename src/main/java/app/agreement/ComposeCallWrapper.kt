/*
 * Captures the arguments of one composable call and replays them, in stored order and with the
 * given composer, through com.bumptech.glide.d_2.i.
 */
package app.agreement

import kotlin.jvm.internal.Lambda
import y.G0_2

class ComposeCallWrapper(
    @JvmField val isEnabled: Boolean,
    @JvmField val isChecked: Boolean,
    @JvmField val colors: G0_2,
    @JvmField val isReadOnly: Boolean,
    @JvmField val onValueChange: D7.a_2,
    @JvmField val modifier: e0.m,
    @JvmField val content: D7.o_2,
    @JvmField val changedBits: Int,
    @JvmField val defaultBits: Int,
) : Lambda<Unit>(2), (S.m, Int) -> Unit {
    override fun invoke(composer: S.m, changed: Int) {
        // The incoming changed value is ignored; the stored changedBits, with the lowest bit set,
        // go through S.r_2.Y instead.
        val changed2 = S.r_2.Y(changedBits or 1)
        com.bumptech.glide.d_2.i(isEnabled, isChecked, colors, isReadOnly, onValueChange, modifier, content, composer, changed2, defaultBits)
    }
}
