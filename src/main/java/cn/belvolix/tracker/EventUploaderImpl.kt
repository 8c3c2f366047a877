/*
 * Uploads tracker event batches through ReadingApi by copying the tracker's own entity classes,
 * field by field, into the io.legado.app.data.entities classes that the API takes.
 * batchUploadEvents converts the body and sends it, then reduces the response to the resultCode of
 * a BaseData body. Cancellation is rethrown so the calling coroutine stops normally, and every
 * other exception becomes null.
 */
package cn.belvolix.tracker

import app.api.ReadingApi
import cn.belvolix.data.BaseData
import cn.belvolix.tracker.entities.BatchEventBody
import cn.belvolix.tracker.entities.CommonContext
import cn.belvolix.tracker.entities.TrackEventItem
import kotlin.coroutines.cancellation.CancellationException

/**
 * 默认实现：通过 [ReadingApi] 进行批量数据上传。
 * Tracker 使用自有模块的数据类（cn.belvolix.tracker.entities），与 ReadingApi 的 HTTP API 对齐。
 */
class EventUploaderImpl(
    private val api: ReadingApi
) : EventUploader {

    /**
     * Returns null on a non-2xx response, on a body that is not BaseData, or on any Exception other than cancellation.
     * Callers must treat null as failure.
     */
    override suspend fun batchUploadEvents(batchEventBody: BatchEventBody): String? {
        return try {
            val result = api.batchUploadEvents(convertToLegadoBatchEventBody(batchEventBody))
            // raw() is the underlying HTTP response. isSuccessful is true only for 2xx codes, so a
            // 500 returns null and body() is never touched.
            val raw = result.raw()
            if (raw.isSuccessful) (result.body() as? BaseData<*>)?.resultCode else null
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it must be caught and rethrown
            // before the generic branch below, which would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            null
        }
    }


    private fun convertCommonContext(context: CommonContext) = io.legado.app.data.entities.CommonContext(
        deviceId = context.deviceId,
        userId = context.userId,
        sessionId = context.sessionId,
        appVersion = context.appVersion,
        appBuild = context.appBuild,
        platform = context.platform,
        osVersion = context.osVersion,
        deviceModel = context.deviceModel,
        networkType = context.networkType,
        carrier = context.carrier,
        channel = context.channel,
        ip = context.ip,
        userAgent = context.userAgent,
        ext = context.ext
    )
    private fun convertTrackEventItem(item: TrackEventItem) = io.legado.app.data.entities.TrackEventItem(
        eventId = item.eventId,
        eventName = item.eventName,
        eventType = item.eventType,
        eventTime = item.eventTime,
        pageId = item.pageId,
        pageName = item.pageName,
        referrer = item.referrer,
        durationMs = item.durationMs,
        contentType = item.contentType,
        contentId = item.contentId,
        url = item.url,
        contentName = item.contentName,
        progress = item.progress,
        contentPosition = item.contentPosition,
        properties = item.properties
    )
    /**
     * Event items are converted in list order. An empty eventList gives an empty list rather than
     * an error.
     */
    private fun convertToLegadoBatchEventBody(body: BatchEventBody) = io.legado.app.data.entities.BatchEventBody(
        common = convertCommonContext(body.common),
        eventList = body.eventList.map { convertTrackEventItem(item = it) }
    )
}
