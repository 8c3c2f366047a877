package cn.belvolix.tracker.entities

// EventTracker builds CommonContext under the upload's field names; this maps them onto the
// fields the data class declares.

internal fun CommonContext(
    deviceId: String,
    userId: Long?,
    sessionId: String?,
    appVersion: String?,
    appVersionCode: String?,
    appType: String,
    deviceOSVersion: String?,
    deviceBrand: String?,
    networkType: String?,
    networkCarrier: String?,
    appChannel: String?,
    eventIp: String?,
    deviceProperties: Map<String, Any>?,
) = CommonContext(
    deviceId = deviceId, userId = userId, sessionId = sessionId, appVersion = appVersion,
    appBuild = appVersionCode, platform = appType, osVersion = deviceOSVersion, deviceModel = deviceBrand,
    networkType = networkType, carrier = networkCarrier, channel = appChannel, ip = eventIp, ext = deviceProperties,
)
