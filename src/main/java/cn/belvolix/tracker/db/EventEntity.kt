/*
 * Holds one tracking event as a Room row of tracker_events, with an upload flag and an upload time
 * kept beside the event fields. The properties map is stored as a JSON string through the nested
 * Converters. toTrackEventItem turns a loaded row into the item that is sent out, while eventIp
 * reads one key straight from the stored map.
 */
package cn.belvolix.tracker.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import cn.belvolix.base.json.GsonUtils
import cn.belvolix.tracker.entities.TrackEventItem
import com.google.gson.reflect.TypeToken

/**
 * 事件埋点数据库实体
 * 表名：tracker_events
 */
@Entity(tableName = "tracker_events")
@TypeConverters(EventEntity.Converters::class)
data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,

    @ColumnInfo(name = "event_id")
    var eventId: String? = null,

    @ColumnInfo(name = "event_name")
    var eventName: String = "",

    @ColumnInfo(name = "event_type")
    var eventType: String? = null,

    @ColumnInfo(name = "event_time")
    var eventTime: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "page_id")
    var pageId: String? = null,

    @ColumnInfo(name = "page_name")
    var pageName: String? = null,

    @ColumnInfo(name = "referrer")
    var referrer: String? = null,

    @ColumnInfo(name = "duration_ms")
    var durationMs: Long? = null,

    @ColumnInfo(name = "content_type")
    var contentType: String? = null,

    @ColumnInfo(name = "content_id")
    var contentId: String? = null,

    @ColumnInfo(name = "content_name")
    var contentName: String? = null,

    @ColumnInfo(name = "progress")
    var progress: Double? = null,

    @ColumnInfo(name = "content_position")
    var contentPosition: Long? = null,

    /**
     * 动态扩展属性，以 JSON 字符串存储
     */
    @ColumnInfo(name = "properties")
    var properties: Map<String, Any>? = null,

    /**
     * 标记是否已上传：0-未上传，1-已上传
     */
    @ColumnInfo(name = "is_uploaded")
    var isUploaded: Int = 0,

    @ColumnInfo(name = "upload_time")
    var uploadTime: Long = 0
) {
    /**
     * 将 EventEntity 转换为 TrackEventItem
     */
    fun toTrackEventItem(): TrackEventItem {
        // 移除 eventIp、sessionId 和 userId，剩余为空时置为 null
        val itemProperties = properties?.toMutableMap()?.apply {
            // Keys are removed from a copy, so the stored properties keep eventIp, sessionId and
            // userId for getEventIp and the upload's grouping.
            remove("eventIp")
            remove("sessionId")
            remove("userId")
        }?.takeIf { it.isNotEmpty() }

        // The bare null fills the eleventh parameter, between contentId and contentName, which
        // Kotlin allows among named arguments only because it sits in its own position. For
        // example, properties {eventIp, userId} leaves an empty copy, so the item gets null
        // properties.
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
            null,
            contentName = contentName,
            progress = progress,
            contentPosition = contentPosition,
            properties = itemProperties
        )
    }

    /**
     * 从 properties 中提取 eventIp
     */
    val eventIp: String? get() {
        // Gives null when properties is null, the key is absent, or its value is not a String.
        return properties?.get("eventIp") as? String
    }

    /**
     * Room 类型转换器
     */
    class Converters {

        @TypeConverter
        fun propertiesToString(properties: Map<String, Any>?): String? {
            // An empty map is written as null, so it reads back as null rather than as an empty
            // map.
            return if (properties != null && properties.isNotEmpty()) {
                GsonUtils.toJson(properties)
            } else {
                 null
            }
        }

        @TypeConverter
        fun stringToProperties(json: String?): Map<String, Any>? {
            // Both a null and an empty column give null without parsing.
            if (json.isNullOrEmpty()) return null
            return try {
                // The TypeToken subclass keeps the Map<String, Any> type available to Gson at
                // runtime.
                val mapType = object : TypeToken<Map<String, Any>>() {}.type
                GsonUtils.defaultGson.fromJson<Map<String, Any>>(json, mapType)
            } catch (e: Exception) {
                // Malformed JSON is swallowed, so the row still loads, with null properties and
                // therefore a null eventIp.
                null
            }
        }
    }
}
