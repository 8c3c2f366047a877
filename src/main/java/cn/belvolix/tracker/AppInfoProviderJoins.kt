package cn.belvolix.tracker

// EventTracker reads AppInfoProvider's properties in getter form.

internal fun AppInfoProvider.getVersionName(): String = versionName

internal fun AppInfoProvider.getVersionCode(): Long = versionCode
