package app.home2

import cn.belvolix.data.HomeData

/**
 * 视频screen UI status
 */
data class VideoUiState(
    val homeData: HomeData?
)
