/*
 * Keeps a title, a subtitle, a text style and two composable slots, and when invoked passes them
 * with the composer to y9.d_2.f.
 */
package app.agreement

import kotlin.jvm.internal.Lambda

class DualSlotContent(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val textStyle: H0.w_2,
    @JvmField val leadingContent: D7.o_2,
    @JvmField val trailingContent: D7.o_2,
    @JvmField val changedBits: Int,
    @JvmField val variant: Int,
) : Lambda<Unit>(2), (S.m, Int) -> Unit {
    override fun invoke(composer: S.m, changed: Int) {
        // Both branches make the identical call, so variant does not change the outcome; the
        // caller's changed value is unused and changedBits with its lowest bit set are passed
        // instead.
        when (variant) {
            0 -> {
                val changed2 = S.r_2.Y(changedBits or 1)
                y9.d_2.f(title, subtitle, textStyle, leadingContent, trailingContent, composer, changed2)
            }
            else -> {
                val changed2 = S.r_2.Y(changedBits or 1)
                y9.d_2.f(title, subtitle, textStyle, leadingContent, trailingContent, composer, changed2)
            }
        }
    }
}
