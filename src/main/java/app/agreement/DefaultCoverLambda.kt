/*
 * Stores the arguments of one ImageLoaders.DefaultCoverImage call; invoke ignores changedArg, sets
 * bit 0 of the stored changed value, passes it through S.r_2.Y and replays the call.
 */
package app.agreement

/**
 * Restart lambda for [ImageLoaders.DefaultCoverImage].
 */
class DefaultCoverLambda(
    @JvmField val modifier: e0.m,
    @JvmField val data: String,
    @JvmField val placeholder: Int,
    @JvmField val changed: Int,
    @JvmField val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<S.m, Int, Unit> {
    override fun invoke(composer: S.m, changedArg: Int) {
        val flags = S.r_2.Y(changed or 1)
        ImageLoaders.DefaultCoverImage(modifier, data, placeholder, composer, flags, changedFlags)
    }
}
