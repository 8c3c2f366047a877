package app.home2

import cn.belvolix.data.HomeData
import cn.belvolix.data.QuoteInfo

/**
 * 首页界面状态
 */
data class HomeUiState(
    val homeData: HomeData?,
    val progressList: List<*>?,
    val quoteInfo: QuoteInfo?
)
