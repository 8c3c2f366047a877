/*
 * Holds device, app, user and network details in one immutable value with generated equality and
 * copy().
 */
package io.legado.app.data.entities

/**
 * Only deviceId must be given; platform defaults to "Android" and every other field to null.
 */
data class CommonContext(
    val deviceId: String,
    val userId: Long? = null,
    val sessionId: String? = null,
    val appVersion: String? = null,

    val appBuild: String? = null,
    val platform: String = "Android",
    val osVersion: String? = null,
    val deviceModel: String? = null,

    val networkType: String? = null,

    val carrier: String? = null,

    val channel: String? = null,
    val ip: String? = null,
    val userAgent: String? = null,
    val ext: Map<String, Any>? = null
)
