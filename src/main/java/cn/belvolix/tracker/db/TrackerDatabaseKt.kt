/*
 * Opens the tracker database lazily on the first read of trackerDb. TrackerManager.context must
 * already be set, or that first read throws IllegalStateException.
 */
@file:JvmName("TrackerDatabaseKt")

package cn.belvolix.tracker.db

import cn.belvolix.base.db.DatabaseUtils
import cn.belvolix.tracker.TrackerManager

/**
 * 本地持久化数据库
 */
val trackerDb: TrackerDatabase by lazy {
    val context = TrackerManager.context
        ?: throw IllegalStateException("TrackerManager 未初始化，请先调用 TrackerManager.init()")
    DatabaseUtils.createDatabase(context, TrackerDatabase::class.java, TrackerDatabase.DATABASE_NAME, emptyArray(), true)
}
