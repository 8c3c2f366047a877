/*
 * Captures the six arguments of one android.support.v4.media.session.b_2.b call plus two flag
 * values and replays them in the same order; invoke ignores changedArg and sends S.r_2.Y(changed
 * or 1) instead.
 */
package app.agreement

/**
 * Restart lambda that re-invokes the grid composable with its captured arguments.
 */
class ImageGridLambda(
    @JvmField val items: List<Any?>,
    @JvmField val columns: Int,
    @JvmField val spacing: Float,
    @JvmField val padding: Float,
    @JvmField val state: C.U_2,
    @JvmField val content: D7.o_2,
    @JvmField val changed: Int,
    @JvmField val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<S.m, Int, Unit> {
    override fun invoke(composer: S.m, changedArg: Int) {
        val flags = S.r_2.Y(changed or 1)
        android.support.v4.media.session.b_2.b(items, columns, spacing, padding, state, content, composer, flags, changedFlags)
    }
}
