package io.legado.app.data.entities

/**
 * 批量事件上报请求体
 */
data class BatchEventBody(
    val common: CommonContext,
    val eventList: List<TrackEventItem>
)
