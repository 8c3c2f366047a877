package app.home2

import cn.belvolix.data.HomeData
import cn.belvolix.data.QuoteInfo

/**
 * 首页状态
 */
data class HomeState(
    val homeData: HomeData?,
    val progressList: List<*>?,
    val quoteInfo: QuoteInfo?
)
