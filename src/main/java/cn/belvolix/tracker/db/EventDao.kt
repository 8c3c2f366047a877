package cn.belvolix.tracker.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * 事件埋点数据访问对象
 */
@Dao
interface EventDao {

    /**
     * 插入事件到数据库
     */
    @Insert
    fun insert(event: EventEntity): Long

    /**
     * 批量插入事件到数据库
     */
    @Insert
    fun insertAll(events: List<EventEntity>)

    /**
     * 查询所有未上传的事件
     */
    @Query("SELECT * FROM tracker_events WHERE is_uploaded = 0 ORDER BY event_time ASC")
    fun getUnuploadedEvents(): List<EventEntity>

    /**
     * 查询未上传事件并限制条数
     */
    @Query("SELECT * FROM tracker_events WHERE is_uploaded = 0 ORDER BY event_time ASC LIMIT :limit")
    fun getUnuploadedEventsLimit(limit: Int): List<EventEntity>

    /**
     * 标记事件为已上传
     */
    @Query("UPDATE tracker_events SET is_uploaded = 1, upload_time = :uploadTime WHERE id IN (:ids)")
    fun markAsUploaded(ids: List<Long>, uploadTime: Long = System.currentTimeMillis())

    /**
     * 删除指定时间之前已上传的事件
     */
    @Query("DELETE FROM tracker_events WHERE is_uploaded = 1 AND upload_time < :beforeTime")
    fun deleteUploadedEventsBefore(beforeTime: Long)

    /**
     * 删除指定ID的事件
     */
    @Query("DELETE FROM tracker_events WHERE id IN (:ids)")
    fun deleteEvents(ids: List<Long>)

    /**
     * 清空所有事件
     */
    @Query("DELETE FROM tracker_events")
    fun clearAll()

    /**
     * 获取未上传事件数量
     */
    @Query("SELECT COUNT(*) FROM tracker_events WHERE is_uploaded = 0")
    fun getUnuploadedCount(): Int
}
