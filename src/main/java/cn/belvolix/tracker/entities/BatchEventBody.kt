package cn.belvolix.tracker.entities

/**
 * 批量上报主体
 */
data class BatchEventBody(
    val common: CommonContext,
    val eventList: List<TrackEventItem>
)
