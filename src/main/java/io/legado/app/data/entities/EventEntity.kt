package io.legado.app.data.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.reflect.TypeToken
import io.legado.app.utils.GSON

/**
 * 事件实体
 */
@Entity(tableName = "event_log")
@TypeConverters(EventEntity.Converters::class)
@Keep
data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,

    var eventId: String? = null,
    var eventName: String = "",
    var eventType: String? = null,
    var eventTime: Long = System.currentTimeMillis(),
    var pageId: String? = null,
    var pageName: String? = null,
    var referrer: String? = null,
    var durationMs: Long? = null,
    var contentType: String? = null,
    var contentId: String? = null,
    var contentName: String? = null,
    var progress: Double? = null,
    var contentPosition: Long? = null,

    /**
     * 扩展属性，以 JSON 形式存储
     */
    @ColumnInfo(name = "properties")
    var properties: Map<String, Any?>? = null,

    // ── 本地日志辅助字段 ──
    var isUploaded: Int = 0, // 上传状态
    var uploadTime: Long = 0L, // 上传时间戳
) {
    class Converters {
        @TypeConverter
        fun propertiesToString(properties: Map<String, Any?>?): String? {
            // An empty map is stored as null, so saving emptyMap() reads back as null, not as an
            // empty map.
            if (properties.isNullOrEmpty()) return null
            return GSON.toJson(properties)
        }

        @TypeConverter
        fun stringToProperties(json: String?): Map<String, Any?>? {
            if (json.isNullOrEmpty()) return null
            return try {
                // Gson reads untyped JSON numbers as Double, so a stored 3 comes back as 3.0.
                val type = object : TypeToken<Map<String, Any?>>() {}.type
                GSON.fromJson(json, type)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Null when the key is missing or its value is not a String.
     */
    val eventIp: String?
        get() = properties?.get("eventIp") as? String

    /**
     * 转换为上报用的 TrackEventItem
     */
    fun toTrackEventItem(): TrackEventItem {
        // 剔除本地使用的 eventIp 与 sessionId
        val cleanProps = properties?.toMutableMap()?.apply {
            // Local-only keys are removed; takeIf then turns a map left empty into null, e.g.
            // {eventIp, sessionId} becomes null.
            remove("eventIp")
            remove("sessionId")
        }?.takeIf { it.isNotEmpty() }

        return TrackEventItem(
            eventId = eventId,
            eventName = eventName,
            eventType = eventType,
            eventTime = eventTime,
            pageId = pageId,
            pageName = pageName,
            referrer = referrer,
            durationMs = durationMs,
            contentType = contentType,
            contentId = contentId,
            url = null,
            contentName = contentName,
            progress = progress,
            contentPosition = contentPosition,
            properties = cleanProps as Map<String, Any>?
        )
    }
}
