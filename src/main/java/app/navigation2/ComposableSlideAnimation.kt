/*
 * Renders content after calling s0.c_2.d, passing changed shifted right by 21 and masked with 0xe;
 * scope, entry and flags are unused.
 */
package app.navigation2

/**
 * composableSlide 的页面内容
 */
class ComposableSlideAnimation(
    private val content: (S.m, Int) -> Unit,
    private val changed: Int
) : (w.n_2, d3.n_2, S.m, Int) -> Unit {
    override fun invoke(scope: w.n_2, entry: d3.n_2, composer: S.m, flags: Int) {
        s0.c_2.d(composer, 0)
        content(composer, changed shr 21 and 0xe)
    }
}
