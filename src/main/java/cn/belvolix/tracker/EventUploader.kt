package cn.belvolix.tracker

import cn.belvolix.tracker.entities.BatchEventBody

/**
 * 批量追踪数据上传接口。
 */
interface EventUploader {
    /**
     * 上传批量事件
     * @param batchEventBody 批量事件请求体
     * @return 成功时返回 resultCode，失败时返回 null
     */
    suspend fun batchUploadEvents(batchEventBody: BatchEventBody): String?
}
