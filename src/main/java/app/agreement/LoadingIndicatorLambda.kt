/*
 * Keeps the resolved modifier and colors of one StatefulImage call with its original changed and
 * defaults bits, so a replay reapplies the same defaults; changedArg is ignored.
 */
package app.agreement

/**
 * Restart lambda for [ImageLoaders.StatefulImage].
 */
class LoadingIndicatorLambda(
    @JvmField val modifier: e0.m,
    @JvmField val data: String,
    @JvmField val loadingColor: Long,
    @JvmField val errorColor: Long,
    @JvmField val changed: Int,
    @JvmField val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<S.m, Int, Unit> {
    override fun invoke(composer: S.m, changedArg: Int) {
        val flags = S.r_2.Y(changed or 1)
        ImageLoaders.StatefulImage(modifier, data, loadingColor, errorColor, composer, flags, changedFlags)
    }
}
