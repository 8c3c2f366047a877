/*
 * Holds one recorded event as an immutable value; only eventName and eventTime must be given, and
 * every other field defaults to null, so callers set just what applies.
 */
package io.legado.app.data.entities

data class TrackEventItem(
    val eventId: String? = null,
    val eventName: String,
    val eventType: String? = null,
    val eventTime: Long,
    val pageId: String? = null,
    val pageName: String? = null,
    val referrer: String? = null,
    val durationMs: Long? = null,
    val contentType: String? = null,
    val contentId: String? = null,
    val url: String? = null,
    val contentName: String? = null,
    val progress: Double? = null,
    val contentPosition: Long? = null,
    val properties: Map<String, Any>? = null,
)
