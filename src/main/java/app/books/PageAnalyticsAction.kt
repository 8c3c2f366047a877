package app.books

import S.S_2
import S.r_2
import V8.p_2
import com.umeng.analytics.MobclickAgent

// kind 0 and 1 create text states from value, kind 2 and 3 report page start and end
class PageAnalyticsAction(private val value: String?, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Falls back to "+86" when p_2.n0(value) holds.
            0 -> r_2.O(if (p_2.n0(value)) "+86" else value, S_2.e)
            1 -> r_2.O(value ?: "", S_2.e)
            2 -> {
                MobclickAgent.onPageStart(value)
                Unit
            }
            else -> {
                MobclickAgent.onPageEnd(value)
                Unit
            }
        }
    }
}
