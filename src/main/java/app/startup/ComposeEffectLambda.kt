/*
 * A composable-shaped lambda with an empty body. When the changed bits masked with 0xb equal 2 and
 * the composer is skipping, it skips to the group end. Both variants run the same check, so the
 * two companion instances differ only in their variant value.
 */
package app.startup

import androidx.compose.runtime.Composer

/**
 * 空内容的 Composable Lambda：参数未变化时跳过当前组。
 */
class ComposeEffectLambda(
    val variant: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> {
                if ((p2 and 0xb) == 2) {
                    if (p1.skipping) {
                        p1.skipToGroupEnd()
                    }
                }
            }
            else -> {
                if ((p2 and 0xb) == 2) {
                    if (p1.skipping) {
                        p1.skipToGroupEnd()
                    }
                }
            }
        }
    }

    companion object {
        val FIRST_INSTANCE = ComposeEffectLambda(0)

        val SECOND_INSTANCE = ComposeEffectLambda(1)
    }
}
