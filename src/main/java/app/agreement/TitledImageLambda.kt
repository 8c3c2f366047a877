/*
 * Replays NetworkImage or NetworkImageWithFallback with stored arguments; both branches ignore
 * changedArg and build flags the same way from changed.
 */
package app.agreement

/**
 * Restart lambda for [ImageLoaders.NetworkImage] (kind 0) and
 * [ImageLoaders.NetworkImageWithFallback] (kind 1).
 */
class TitledImageLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: e0.m,
    @JvmField val data: String,
    @JvmField val placeholder: Int?,
    @JvmField val changed: Int,
    @JvmField val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<S.m, Int, Unit> {

    /**
     * Modifier-first order selects kind 1; NetworkImageWithFallback calls this form.
     */
    constructor(modifier: e0.m, data: String, placeholder: Int?, changed: Int, changedFlags: Int) : this(1, modifier, data, placeholder, changed, changedFlags)

    /**
     * Data-first order selects kind 0; NetworkImage calls this form. Reordering the arguments at a
     * call site switches which function is replayed, because the two constructors differ only in
     * parameter order.
     */
    constructor(data: String, placeholder: Int?, modifier: e0.m, changed: Int, changedFlags: Int) : this(0, modifier, data, placeholder, changed, changedFlags)

    override fun invoke(composer: S.m, changedArg: Int) {
        when (kind) {
            0 -> {
                val flags = S.r_2.Y(changed or 1)
                ImageLoaders.NetworkImage(flags, changedFlags, composer, modifier, placeholder, data)
            }
            else -> {
                val flags = S.r_2.Y(changed or 1)
                ImageLoaders.NetworkImageWithFallback(flags, changedFlags, composer, modifier, placeholder, data)
            }
        }
    }
}
