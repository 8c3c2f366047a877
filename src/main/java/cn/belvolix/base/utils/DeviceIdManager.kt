/*
 * Gives the app one random UUID as its device ID, stores it in private SharedPreferences and keeps
 * it in memory. getDeviceIdAsync only runs the synchronous getDeviceId on the IO dispatcher.
 * getDeviceId first reads the volatile cache without locking. On a miss it takes the lock, checks
 * the cache again, then loads or creates the stored value and publishes it to the cache.
 * Concurrent first callers in one process therefore get the same ID.
 */
package cn.belvolix.base.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

object DeviceIdManager {

    /**
     * 缓存Key：设备ID
     * 用于在SharedPreferences中存储唯一的设备标识符
     */
    const val CACHE_KEY_DEVICE_ID = "deviceId"

    /**
     * 线程安全的缓存设备ID的变量（volatile确保多线程可见性）
     * 避免多次读取SharedPreferences，提高性能
     */
    @Volatile
    private var cachedDeviceId: String? = null

    /**
     * 用于同步访问的锁对象
     * 使用同步块进行双重检查锁定
     */
    private val lock = Any()

    /**
     * 异步获取稳定设备ID（在IO线程执行）
     *
     * 适用于在协程中调用的场景
     *
     * @param context 应用上下文
     * @return 持久化的设备ID（UUID字符串）
     */
    suspend fun getDeviceIdAsync(context: Context): String = withContext(Dispatchers.IO) {
        getDeviceId(context)
    }

    /**
     * 获取稳定设备ID（同步方法）
     *
     * 首次调用时生成UUID并存储到SharedPreferences
     * 后续调用将直接返回缓存的ID，不产生IO开销
     *
     * @param context 应用上下文
     * @return 持久化的设备ID（UUID字符串）
     */
    fun getDeviceId(context: Context): String {
        // 1. 快速路径：如果内存缓存已存在，直接返回
        cachedDeviceId?.let {
            return it
        }

        // 2. 安全路径：使用同步块双重检查锁定（确保线程安全）
        synchronized(lock) {
            // 第二次检查，防止在获取锁的过程中其他线程已经完成初始化
            if (cachedDeviceId == null) {
                // 获取SharedPreferences实例
                val prefs = context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE)

                // 从SharedPreferences中读取设备ID
                var deviceId = prefs.getString(CACHE_KEY_DEVICE_ID, null)

                // 如果本地没有存储过ID（isNullOrEmpty封装了==null和isEmpty()逻辑）
                if (deviceId.isNullOrEmpty()) {
                    // 生成随机UUID作为设备标识符
                    deviceId = UUID.randomUUID().toString()

                    // 将新生成的ID保存到SharedPreferences中
                    val editor = prefs.edit()
                    editor.putString(CACHE_KEY_DEVICE_ID, deviceId)
                    // apply() writes to disk asynchronously, so the in-memory cache serves later
                    // calls even before the file write finishes.
                    editor.apply()
                }

                // 存入内存缓存并返回
                cachedDeviceId = deviceId
                return deviceId
            }

            // 如果在等待锁的过程中其他线程已经完成了初始化，直接返回缓存值
            return cachedDeviceId!!
        }
    }
}
