/*
 * Stores analytics events in a local database and uploads them in batches, each batch sharing one
 * common context. Every public track method funnels into trackFull, which captures the current
 * session and user, adds the IP and url, inserts a row on the IO dispatcher and then calls
 * checkAndUpload. Once 30 or more rows are unuploaded, uploadEvents runs under uploadMutex. It
 * groups rows by a pipe-joined common key, rebuilds a CommonContext from each key, sends each
 * group through the injected EventUploader and marks the sent rows uploaded. The session id,
 * session start time and cached userId are shared volatile fields. setContext must run before
 * anything reaches getContext, and setEventUploader before an upload, or every group is skipped
 * and its rows stay pending.
 */
package cn.belvolix.tracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log

import cn.belvolix.base.utils.DeviceIdManager
import cn.belvolix.tracker.db.EventEntity
import cn.belvolix.tracker.db.trackerDb
import cn.belvolix.tracker.entities.BatchEventBody
import cn.belvolix.tracker.entities.CommonContext

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 事件追踪器工具类
 * 提供方法用于记录和管理埋点事件
 */
@SuppressLint("StaticFieldLeak")
@OptIn(DelicateCoroutinesApi::class)
internal object EventTracker {
    private const val TAG = "EventTracker"
    /**
     * Serves two purposes: it is the count that triggers an automatic upload, and it is the
     * maximum number of rows a normal (non-forced) upload takes in one pass.
     */
    private const val BATCH_SIZE = 30 // 批量上传阈值
    /**
     * Age limit in days passed to cleanupOldEvents as a cutoff relative to the current time.
     */
    private const val CLEANUP_DAYS = 7 // 清理天数

    // 上传互斥锁：同一时间只运行一个上传流程
    private val uploadMutex = Mutex()
    
    // 应用级状态
    @Volatile
    private var application: Application? = null
    
    /**
     * Read fresh for each group inside uploadEvents. While it is null, every group is skipped and
     * its rows remain unuploaded for the next pass.
     */
    @Volatile
    private var eventUploader: EventUploader? = null // 事件上传实现
    
    /**
     * When null, appVersion and appVersionCode become empty strings in both the common key and the
     * CommonContext.
     */
    @Volatile
    private var appInfoProvider: AppInfoProvider? = null
    
    /**
     * Read at record time by trackFull, which snapshots it into the row, and at upload time as the
     * fallback when a key carries no usable userId.
     */
    @Volatile
    @SuppressLint("StaticFieldLeak")
    private var cachedUserId: Long? = null // 缓存的 userId
    
    /**
     * A value of 0 means no session has been started. The timeout check only applies when it is
     * positive, and it is set only when a session is created, so the 30 minutes count from
     * creation rather than from the last activity.
     */
    @Volatile
    private var sessionStartTime: Long = 0L
    
    /**
     * Null until getOrCreateSessionId first runs, and null again after resetSession, which forces
     * the next call to create a new id.
     */
    @Volatile
    private var currentSessionId: String? = null
    
    // Session 超时时间：30分钟（1800秒）
    private const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L
    /**
     * 初始化 EventTracker：创建 Session 并检查未上报事件
     */
    fun init() {
        // Runs off the calling thread: it creates or reuses a session, then checks whether rows
        // left from an earlier run already reach the batch threshold.
        GlobalScope.launch(Dispatchers.IO) {
            Log.d(TAG, "EventTracker 初始化，检查未上报事件")
            getOrCreateSessionId()
            checkAndUpload()
        }
    }
    
    /**
     * 内部方法：设置 Context
     * @param ctx 上下文（传入 Application 或 Activity，内部会获取 ApplicationContext）
     */
    internal fun setContext(ctx: Context) {
        // 确保保存的是 ApplicationContext
        val appContext = ctx.applicationContext
        // An ordinary Activity or Service context returns the Application here. Any other kind of
        // applicationContext is rejected, so getContext can always cast nothing and return the
        // stored Application.
        if (appContext is Application) {
            application = appContext
        } else {
            throw IllegalArgumentException("Context 必须是 Application 或可以获取 ApplicationContext")
        }
    }
    
    /**
     * 内部方法：设置事件上传器
     */
    internal fun setEventUploader(uploader: EventUploader) {
        // Can be replaced at any time; each group of an upload in progress reads whichever
        // instance is current.
        eventUploader = uploader
    }

    /**
     * 内部方法：设置应用信息提供者
     */
    internal fun setAppInfoProvider(provider: AppInfoProvider) {
        appInfoProvider = provider
    }

    /**
     * 重置 Session
     */
    fun resetSession() {
        // Only clears the fields; the new id is created lazily by the next getOrCreateSessionId
        // call.
        currentSessionId = null
        sessionStartTime = 0L
        Log.d(TAG, "重置 Session")
    }

    /**
     * 查询未上报事件总量，如果超过阈值则自动触发上传
     */
    fun checkAndUpload() {
        // Each call starts its own coroutine, and trackFull calls this after every insert, so
        // several checks can pass the threshold together. The count is read before taking the
        // lock, so waiting coroutines each run uploadEvents in turn, and a later one returns early
        // when nothing is left.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val unuploadedCount = trackerDb.eventDao.getUnuploadedCount()
                
                // Example: 29 pending rows only log; 30 or more trigger an upload of at most 30
                // rows.
                if (unuploadedCount >= BATCH_SIZE) {
                    Log.d(TAG, "检测到 $unuploadedCount 条未上报事件，开始批量上传")
                    uploadMutex.withLock { uploadEvents() }
                } else {
                    Log.d(TAG, "未上报事件数量: $unuploadedCount (阈值: $BATCH_SIZE)")
                }
            } catch (e: Exception) {
                Log.e(TAG, "检查未上报事件失败", e)
            }
        }
    }
    
    /**
     * 生成 Common 标识（使用 | 分隔的字符串）
     * 
     * Common 标识包含以下字段：
     * - deviceId, userId
     * - sessionId, appVersion, appVersionCode, appChannel
     * - networkType, networkCarrier, eventIp
     * 
     * @param event 事件实体
     * @param sessionId 当前 Session ID
     * @return 用 | 分隔的 Common 标识
     */
    fun generateCommonKey(
        event: EventEntity,
        sessionId: String
    ): String {
        // Throws IllegalStateException if setContext was never called. Inside uploadEvents that
        // aborts the whole groupBy and is caught by its outer try.
        val context = getContext()
        
        // 获取 sessionId
        val finalSessionId = if (event.eventName == "session_start" || event.eventName == "session_end") {
            (event.properties?.get("sessionId") as? String) ?: sessionId
        } else {
            // Session events carry their own id in properties, so a session_end can be grouped
            // apart from the current session. Every other event carries the id active when it was
            // recorded (trackFull); only a row stored without one gets the id current at upload.
            (event.properties?.get("sessionId") as? String) ?: sessionId
        }
        
        // Device id depends only on the context, so it is the same for every row in one upload.
        val deviceId = DeviceIdManager.getDeviceId(context)
        val appVersion = appInfoProvider?.getVersionName() ?: ""
        val appVersionCode = appInfoProvider?.getVersionCode()?.toString() ?: ""
        // Channel comes from the manifest meta-data key "channel". Missing meta-data or any lookup
        // failure yields an empty string.
        val appChannel = try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            appInfo.metaData?.getString("channel") ?: ""
        } catch (_: Exception) {
            ""
        }
        // Network type and carrier are read at upload time, not record time, so rows recorded on
        // different networks but uploaded together fall into the same group.
        val networkType = getNetworkType(context)
        val networkCarrier = getCarrier(context)
        // Uses the entity's own eventIp field when it is set, otherwise the device's current IPv4
        // address.
        val eventIp = event.eventIp ?: getCurrentIpAddress()
        
        // The userId cached when the event was recorded (trackFull), so rows recorded under an
        // earlier user stay grouped under that user; a row stored without one gets the id cached
        // now.
        val userId = (event.properties?.get("userId") as? String) ?: cachedUserId?.toString() ?: "null"
        
        // The order of these fields is a contract: buildCommonContext reads them back by index 0
        // to 8, so a reorder must change both methods. The indices stay aligned only while no
        // field contains a "|". Example key:
        // dev1|42|session-abc|1.2.0|120|store|wifi|null|10.0.0.5.
        val fields = listOf(
            deviceId,
            userId,
            finalSessionId,
            appVersion,
            appVersionCode,
            appChannel,
            networkType,
            networkCarrier ?: "null",
            eventIp ?: "null"
        )
        
        // 用 | 连接各字段
        return fields.joinToString("|")
    }
    
    /**
     * 构建 CommonContext
     */
    private suspend fun buildCommonContext(
        sessionId: String,
        events: List<EventEntity>,
        commonKey: String
    ): CommonContext {
        // All events in a group share one key and therefore one session id field, so the first
        // event is enough to decide whether this is a session event.
        val event = events.firstOrNull()
        val finalSessionId = if (event?.eventName == "session_start" || event?.eventName == "session_end") {
            (event?.properties?.get("sessionId") as? String) ?: sessionId
        } else {
            sessionId
        }
        
        val context = getContext()
        
        // A key with fewer than nine parts makes getOrNull return null for the missing indices,
        // which sends those fields to the live lookups below.
        val fields = commonKey.split("|")
        
        // 从 Common 中读取字段，如果拿不到就从现场读（用于补充）
        val deviceId = fields.getOrNull(0)?.takeIf { it.isNotEmpty() } 
            ?: try {
                (DeviceIdManager::class.java.getMethod("getDeviceId", Context::class.java)
                    .invoke(null, context) as? String) ?: ""
            } catch (_: Exception) { "" }
        
        // 优先使用 commonKey 中的 userId，如果为空则使用缓存
        val commonKeyUserId = fields.getOrNull(1)?.takeIf { it.isNotEmpty() && it != "null" }?.toLongOrNull()
        // The "null" placeholder and non-numeric text both fall back to the user cached now.
        // Example: "42" gives 42L; "null" gives cachedUserId.
        val finalUserId = commonKeyUserId ?: cachedUserId
        // Logs the userId that was chosen, the raw field 1 from the key and the cached value, for
        // comparison.
        Log.d(TAG, "构建 CommonContext: userId=$finalUserId (from commonKey: ${fields.getOrNull(1)}, cached: $cachedUserId)")
        
        // Session events take the id from their own properties. All other events take key field 2,
        // or the current upload's sessionId if that field is empty.
        val currentSessionId = if (event?.eventName in listOf("session_start", "session_end")) {
            finalSessionId
        } else {
            fields.getOrNull(2)?.takeIf { it.isNotEmpty() } ?: sessionId
        }
        
        // Only the literal "null" triggers the provider lookup. An empty version written by
        // generateCommonKey is kept as an empty string.
        val appVersion = fields.getOrNull(3)?.takeIf { it != "null" }
            ?: appInfoProvider?.getVersionName() ?: ""
        // Unlike appVersion, an empty version code here falls back to the provider.
        val appVersionCode = fields.getOrNull(4)?.takeIf { it.isNotEmpty() }
            ?: (appInfoProvider?.getVersionCode()?.toString() ?: "")
        // The empty channel that generateCommonKey stores on failure makes the manifest lookup run
        // again here.
        val appChannel = fields.getOrNull(5)?.takeIf { it.isNotEmpty() } 
            ?: try {
                context.packageManager.let { pm ->
                    val info = pm.getApplicationInfo(
                        context.packageName, 
                        PackageManager.GET_META_DATA
                    )
                    info.metaData?.getString("channel") ?: ""
                }
            } catch (_: Exception) { "" }
        
        // The "null" placeholders that generateCommonKey writes for a missing carrier or IP cause
        // a fresh lookup here. The carrier can still end up null.
        val networkType = fields.getOrNull(6)?.takeIf { it != "null" } ?: getNetworkType(context)
        val networkCarrier = fields.getOrNull(7)?.takeIf { it != "null" } ?: getCarrier(context)
        val eventIp = fields.getOrNull(8)?.takeIf { it != "null" } ?: getCurrentIpAddress()
        
        // 必须从 Android SDK 自动获取
        val deviceOSVersion = android.os.Build.VERSION.RELEASE
        // The brand is manufacturer and model joined by one space, taken from Build and not from
        // the key, so it always describes the uploading device.
        val deviceBrand = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
        
        // 获取设备分辨率
        val displayMetrics = context.resources.displayMetrics
        // Resolution is width x height in pixels of the current display metrics, for example
        // 1080x2400.
        val deviceResolution = "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
        
        // 构建设备扩展属性
        val deviceProperties = mapOf(
            "deviceResolution" to deviceResolution
        )
        
        // appType is fixed to "Android", and the device properties map holds only the resolution.
        return CommonContext(
            deviceId = deviceId,
            userId = finalUserId,
            sessionId = currentSessionId,
            appVersion = appVersion,
            appVersionCode = appVersionCode,
            appType = "Android",
            deviceOSVersion = deviceOSVersion,
            deviceBrand = deviceBrand,
            networkType = networkType,
            networkCarrier = networkCarrier,
            appChannel = appChannel,
            eventIp = eventIp,
            deviceProperties = deviceProperties
        )
    }
    
    /**
     * 获取或创建 Session ID
     */
    @Synchronized
    fun getOrCreateSessionId(): String {
        // @Synchronized locks on the object itself, so two threads cannot both see a null id and
        // create two different sessions.
        val now = System.currentTimeMillis()
        
        // 如果 Session 不存在或超时，创建新的 Session
        if (currentSessionId == null || (sessionStartTime > 0 && now - sessionStartTime > SESSION_TIMEOUT_MS)) {
            currentSessionId = "session-${java.util.UUID.randomUUID()}"
            sessionStartTime = now
            Log.d(TAG, "创建新的 Session ID: $currentSessionId")
        }
        
        // Returns the id held in the field. The fallback only builds a new unstored id if the
        // field is null at this point.
        return currentSessionId ?: "session-${java.util.UUID.randomUUID()}"
    }
    
    /**
     * 更新缓存的 userId
     * @param userId 用户 ID
     */
    fun updateUserId(userId: Long?) {
        // Affects only rows recorded after this call, because trackFull snapshots the id. Rows
        // already stored keep the user they were recorded with.
        cachedUserId = userId
        Log.d(TAG, "更新缓存的 userId: $cachedUserId")
    }
    
    /**
     * 更新缓存的 userId（字符串形式，无法解析为数字时置空）
     * @param userId 用户 ID
     */
    fun updateUserId(userId: String?) {
        // Text that is not a valid Long, such as "abc", clears the cached user instead of keeping
        // the old one.
        cachedUserId = userId?.toLongOrNull()
        Log.d(TAG, "更新缓存的 userId: $cachedUserId")
    }
    
    /**
     * 获取当前 Common 上下文
     */
    fun getCommonContext(): CommonContext {
        // Builds everything from live values, not from any stored row, and creates a session as a
        // side effect if none exists.
        val context = getContext()
        return CommonContext(
            deviceId = DeviceIdManager.getDeviceId(context),
            userId = cachedUserId,
            sessionId = getOrCreateSessionId(),
            appVersion = appInfoProvider?.getVersionName() ?: "",
            appVersionCode = appInfoProvider?.getVersionCode()?.toString() ?: "",
            appType = "Android",
            deviceOSVersion = android.os.Build.VERSION.RELEASE,
            deviceBrand = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}",
            networkType = getNetworkType(context),
            networkCarrier = getCarrier(context),
            appChannel = try {
                context.packageManager.let { pm ->
                    val info = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    info.metaData?.getString("channel") ?: ""
                }
            } catch (_: Exception) { "" },
            eventIp = getCurrentIpAddress(),
            deviceProperties = mapOf(
                "deviceResolution" to context.resources.displayMetrics.let { 
                    "${it.widthPixels}x${it.heightPixels}" 
                }
            )
        )
    }
    
    /**
     * 处理 App 从后台变为前台
     */
    fun onAppForeground() {
        // Creates a session if none exists, or reuses the current one if it has not expired, and
        // records session_start under that id.
        GlobalScope.launch(Dispatchers.IO) {
            val sessionId = getOrCreateSessionId()
            trackSessionStart(sessionId)
        }
    }
    
    /**
     * 处理 App 变为后台
     */
    fun onAppBackground() {
        GlobalScope.launch(Dispatchers.IO) {
            // 会话结束事件中，需要包含结束的会话编号
            val endingSessionId = currentSessionId
            if (endingSessionId != null) {
                // The id goes into the event's properties, where trackFull's getOrPut keeps it.
                // The row therefore keeps this id even though the reset below runs before the row
                // is stored.
                trackSessionEnd(endingSessionId)
            }
            resetSession()
        }
    }
    
    /**
     * 获取当前 Context
     */
    private fun getContext(): Context {
        // Every method that needs system services or resources goes through here, so a missing
        // setContext surfaces as this exception.
        return application ?: throw IllegalStateException(
            "EventTracker 未初始化，请先调用 TrackerManager.init()"
        )
    }
    
    /**
     * 获取网络类型
     */
    @SuppressLint("MissingPermission")
    private fun getNetworkType(context: Context): String {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // On API 23 and above the active network's transports are checked in this order: wifi,
            // cellular, ethernet. Any other transport, or no active network, gives "unknown".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager?.activeNetwork
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                when {
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "wifi"
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "mobile"
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "ethernet"
                    else -> "unknown"
                }
            } else {
                // Below API 23 the legacy active network type is mapped to the same three labels.
                val networkInfo = connectivityManager?.activeNetworkInfo
                @Suppress("DEPRECATION")
                when (networkInfo?.type) {
                    ConnectivityManager.TYPE_WIFI -> "wifi"
                    ConnectivityManager.TYPE_MOBILE -> "mobile"
                    ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                    else -> "unknown"
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取网络类型失败", e)
            "unknown"
        }
    }
    
    /**
     * 获取运营商信息
     */
    private fun getCarrier(context: Context): String? {
        // An empty operator name, for example with no SIM, becomes null. generateCommonKey then
        // writes it as the literal "null".
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            Log.e(TAG, "获取运营商信息失败", e)
            null
        }
    }
    
    /**
     * 获取当前设备的 IPv4 地址
     * @return IP 地址，如果无法获取则返回 null
     */
    private fun getCurrentIpAddress(): String? {
        return try {
            // 首先尝试查找 WLAN 或 Ethernet 接口的 IPv4 地址
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        val ipAddress = address.hostAddress
                        // 优先返回 WiFi 或以太网的 IP
                        if (networkInterface.name.startsWith("wlan") || 
                            networkInterface.name.startsWith("eth")) {
                            return ipAddress
                        }
                    }
                }
            }
            
            // 如果没找到 WiFi/以太网，返回第一个非回环的 IPv4 地址
            val interfaces2 = NetworkInterface.getNetworkInterfaces()
            while (interfaces2.hasMoreElements()) {
                val networkInterface = interfaces2.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress
                    }
                }
            }
            // No IPv4 address on any interface yields null, as does an exception from the
            // enumeration.
            null
        } catch (e: Exception) {
            Log.e(TAG, "获取IP地址失败", e)
            null
        }
    }
    
    /**
     * 记录事件
     * @param eventName 事件名称
     * @param eventType 事件类型，如 "page"(页面事件)、"content"(内容事件)、"user"(用户事件)
     * @param eventTime 事件发生时间（时间戳），如果为空则使用当前时间
     * @param pageId 页面ID（可选）
     * @param pageName 页面名称（可选）
     * @param referrer 来源页面ID（可选）
     * @param durationMs 页面停留时长（毫秒，可选，page_view事件使用）
     * @param contentType 内容类型（可选，content事件使用）
     * @param contentId 内容ID（可选，content事件使用）
     * @param url 页面链接（可选，写入事件属性）
     * @param contentName 内容名称（可选，content事件使用）
     * @param progress 观看进度（百分比，0-100，可选，content事件使用）
     * @param contentPosition 观看位置（毫秒，可选，content事件使用）
     * @param properties 事件属性（可选，扩展字段）
     */
    fun trackFull(
        eventName: String,
        eventType: String? = null,
        eventTime: Long? = null,
        pageId: String? = null,
        pageName: String? = null,
        referrer: String? = null,
        durationMs: Long? = null,
        contentType: String? = null,
        contentId: String? = null,
        url: String? = null,
        contentName: String? = null,
        progress: Double? = null,
        contentPosition: Long? = null,
        properties: Map<String, Any>? = null
    ) {
        // The session and user of this moment, read back when the row is uploaded (with no session
        // yet, the one created when the row is stored).
        val sessionId = currentSessionId
        // Both values are read on the calling thread before the coroutine starts, so a session
        // reset or user change right after the call does not affect this row. A missing user
        // becomes the string "null", which buildCommonContext later replaces with the user cached
        // at upload.
        val userId = cachedUserId?.toString() ?: "null"
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The IP is read when the row is stored, inside the coroutine, and is kept in
                // properties rather than in the entity field.
                val ip = getCurrentIpAddress()
                // Caller properties go in first, so a caller-supplied "eventIp", "url" or "userId"
                // is overwritten by the values set below (a session event's "sessionId" is kept).
                val mergedProperties = mutableMapOf<String, Any>()
                properties?.let { mergedProperties.putAll(it) }
                if (ip != null) {
                    mergedProperties["eventIp"] = ip
                }
                if (url != null) {
                    mergedProperties["url"] = url
                }
                // getOrPut keeps an id the caller already supplied, which session events do. Other
                // events get the snapshot, or a session created now if none existed at call time.
                mergedProperties.getOrPut("sessionId") { sessionId ?: getOrCreateSessionId() }
                // userId is always overwritten, so a caller-supplied "userId" never survives.
                mergedProperties["userId"] = userId
                val event = EventEntity(
                    eventName = eventName,
                    eventType = eventType,
                    eventTime = eventTime ?: System.currentTimeMillis(),
                    pageId = pageId,
                    pageName = pageName,
                    referrer = referrer,
                    durationMs = durationMs,
                    contentType = contentType,
                    contentId = contentId,
                    contentName = contentName,
                    progress = progress,
                    contentPosition = contentPosition,
                    properties = if (mergedProperties.isEmpty()) null else mergedProperties
                )
                // Each insert is followed by a threshold check, so recording the 30th pending row
                // starts an upload.
                trackerDb.eventDao.insert(event)
                Log.d(TAG, "事件已记录: event=$event")

                // 检查是否需要批量上传
                checkAndUpload()
            } catch (e: Exception) {
                Log.e(TAG, "记录事件失败", e)
            }
        }
    }
    
    /**
     * 记录应用启动事件
     */
    fun trackAppLaunch() {
        // trackFull returns as soon as its coroutine is launched, so this catch only sees
        // synchronous failures. Failures inside the coroutine are logged by trackFull.
        try {
            val eventTime = System.currentTimeMillis()
            trackFull(eventName = "app_launch", eventType = "page", eventTime = eventTime)
            Log.d(TAG, "应用启动事件已记录: eventTime=$eventTime")
        } catch (e: Exception) {
            Log.e(TAG, "记录应用启动事件失败", e)
        }
    }
    
    /**
     * 记录页面浏览事件
     * @param pageId 被访问的页面 id（必填）
     * @param pageName 页面名称（必填）
     * @param contentId 内容id（可选）用于在pageId下进一步细分
     * @param url 页面链接
     * @param durationMs 页面停留时长（毫秒，可选）
     */
    fun trackPageView(
        pageId: String,
        pageName: String,
        contentId: String? = null,
        url: String?,
        durationMs: Long? = null
    ) {
        try {
            trackFull(
                eventName = "page_view",
                eventType = "page",
                eventTime = System.currentTimeMillis(),
                pageId = pageId,
                pageName = pageName,
                url = url,
                durationMs = durationMs,
                contentId = contentId
            )
            Log.d(TAG, "页面浏览事件已记录: pageId=$pageId, pageName=$pageName, url=$url,contentId=$contentId, durationMs=$durationMs")
        } catch (e: Exception) {
            Log.e(TAG, "记录页面浏览事件失败", e)
        }
    }
    
    /**
     * 记录页面内容进度事件
     * @param contentId 内容id（必填）
     * @param progress 内容进度（百分比，0-100，必填）
     * @param contentName 内容名称（可选）
     * @param durationMs 页面停留时长（毫秒，可选）
     * @param contentPosition 内容位置（毫秒，可选，如视频播放位置等）
     */
    fun trackContentProgress(
        contentId: String,
        progress: Double,
        contentType: String?=null,
        contentName: String? = null,
        durationMs: Long? = null,
        contentPosition: Long? = null,
        properties: Map<String, Any>? = null
    ) {
        try {
            val eventTime = System.currentTimeMillis()
            // 确保progress在0-100之间
            val finalProgress = progress.coerceIn(0.0, 100.0)
            trackFull(
                eventName = "content_progress",
                eventType = "content",
                eventTime = eventTime,
                durationMs = durationMs,
                contentType = contentType,
                contentId = contentId,
                contentName = contentName,
                progress = finalProgress,
                contentPosition = contentPosition,
                properties = properties
            )
            Log.d(TAG, "内容进度事件已记录: contentId=$contentId, progress=$finalProgress")
        } catch (e: Exception) {
            Log.e(TAG, "记录内容进度事件失败", e)
        }
    }
    
    /**
     * 记录搜索事件
     * @param keyword 搜索关键词（必填）
     * @param resultCount 结果数量（可选）
     * @param searchType 搜索类型（可选）
     * @param properties 事件属性（可选，扩展字段）
     */
    fun trackSearch(
        keyword: String,
        resultCount: Int? = null,
        searchType: String? = null,
        properties: Map<String, Any>? = null
    ) {
        try {
            val eventTime = System.currentTimeMillis()
            // Keyword, resultCount and searchType go in first and caller properties last, so a
            // caller key such as "keyword" replaces the argument of the same name.
            val finalProperties = mutableMapOf<String, Any>("keyword" to keyword).apply {
                resultCount?.let { this["resultCount"] = it }
                searchType?.let { this["searchType"] = it }
                properties?.let { putAll(it) }
            }
            trackFull(eventName = "search", eventType = "user", eventTime = eventTime, properties = finalProperties)
            Log.d(TAG, "搜索事件已记录: keyword=$keyword, resultCount=$resultCount, searchType=$searchType")
        } catch (e: Exception) {
            Log.e(TAG, "记录搜索事件失败", e)
        }
    }
    
    /**
     * 记录分享事件
     * @param contentId 内容id（必填）用于在contentType下进一步细分
     * @param shareChannel 分享渠道（可选）
     * @param contentType 内容类型（可选）
     * @param properties 事件属性（可选，扩展字段）
     */
    fun trackShare(
        contentId: String,
        shareChannel: String? = null,
        contentType: String? = null,
        properties: Map<String, Any>? = null
    ) {
        try {
            val eventTime = System.currentTimeMillis()
            // Caller properties are added after shareChannel and can override it. An empty map is
            // passed as null.
            val finalProperties = mutableMapOf<String, Any>().apply {
                shareChannel?.let { this["shareChannel"] = it }
                properties?.let { putAll(it) }
            }
            trackFull(
                eventName = "share", 
                eventType = "user", 
                eventTime = eventTime, 
                contentType = contentType,
                contentId = contentId,
                properties = if (finalProperties.isEmpty()) null else finalProperties
                )
            Log.d(TAG, "分享事件已记录: contentId=$contentId, shareChannel=$shareChannel, contentType=$contentType")
        } catch (e: Exception) {
            Log.e(TAG, "记录分享事件失败", e)
        }
    }
    
    /**
     * 记录会话启动事件（内部使用）
     * @param sessionId 当前 Session ID
     */
    private fun trackSessionStart(sessionId: String) {
        try {
            val eventTime = System.currentTimeMillis()
            // Putting the id into properties makes generateCommonKey and buildCommonContext group
            // this event under that session, not the one current at upload.
            val properties = mapOf<String, Any>("sessionId" to sessionId)
            
            trackFull(eventName = "session_start", eventType = "user", eventTime = eventTime, properties = properties)
            Log.d(TAG, "会话启动事件已记录: sessionId=$sessionId, eventTime=$eventTime")
        } catch (e: Exception) {
            Log.e(TAG, "记录会话启动事件失败", e)
        }
    }
    
    /**
     * 记录会话结束事件（内部使用）
     * @param sessionId 当前 Session ID
     */
    private fun trackSessionEnd(sessionId: String) {
        try {
            val eventTime = System.currentTimeMillis()
            // Receives the captured ending id from onAppBackground, so this row stays grouped
            // under the finished session after the reset.
            val properties = mapOf<String, Any>("sessionId" to sessionId)
            
            trackFull(eventName = "session_end", eventType = "user", eventTime = eventTime, properties = properties)
            Log.d(TAG, "会话结束事件已记录: sessionId=$sessionId, eventTime=$eventTime")
        } catch (e: Exception) {
            Log.e(TAG, "记录会话结束事件失败", e)
        }
    }
    
    /**
     * 上传事件数据
     * @param forceUploadAll 是否强制上传所有未上传事件（默认false，只上传BATCH_SIZE条）
     */
    private suspend fun uploadEvents(forceUploadAll: Boolean = false) {
        try {
            // A forced upload takes every pending row in one pass. The normal path takes at most
            // BATCH_SIZE rows, and the rest wait for a later check.
            val events = if (forceUploadAll) {
                trackerDb.eventDao.getUnuploadedEvents()
            } else {
                trackerDb.eventDao.getUnuploadedEventsLimit(BATCH_SIZE)
            }
            
            if (events.isEmpty()) {
                Log.d(TAG, "没有需要上传的事件")
                return
            }
            
            Log.d(TAG, "开始上传 ${events.size} 条事件")
            
            // 获取或创建 Session ID（一次会话内生成一个不变的Session Id）
            val sessionId = getOrCreateSessionId()
            
            // 按 Common 分组（事件按 Common 序列化成 Common + 多个 Event）
            // 使用不包含 eventId 的 Common 标识进行分组
            val groupedEvents = events.groupBy { generateCommonKey(it, sessionId) }
            
            // Rows recorded under different sessions, users, versions or IPs end up in separate
            // groups, and each group becomes its own request.
            Log.d(TAG, "事件按 Common 分组: ${groupedEvents.size} 个不同的 Common 组")
            
            for ((commonKey, groupEvents) in groupedEvents) {
                // Each group is independent. A failure here leaves only that group's rows
                // unuploaded, and later groups are still attempted.
                try {
                    // 转换 commonContext，只转换一次
                    val commonContext = buildCommonContext(sessionId, groupEvents, commonKey)
                    
                    // 每一个 Common 生成一段 JSON
                    val eventItems = groupEvents.map { event ->
                        event.toTrackEventItem()
                    }
                    
                    val batchEventBody = BatchEventBody(
                        common = commonContext,
                        eventList = eventItems
                    )
                    
                    // 通过接口实现上传
                    val uploader = eventUploader
                    // Without an uploader the group is skipped, not dropped, so its rows are
                    // retried on the next upload.
                    if (uploader == null) {
                        Log.e(TAG, "无法获取 EventUploader 实例，跳过上传")
                        continue
                    }
                    
                    // Any non-null result counts as success. A thrown exception is turned into
                    // null, so those rows stay unuploaded.
                    val success = try {
                        uploader.batchUploadEvents(batchEventBody)
                    } catch (e: Exception) {
                        Log.e(TAG, "调用 batchUploadEvents 方法失败: ${e.message}", e)
                        null
                    }
                    
                    if (success != null) {
                        // 标记为已上传
                        val eventIds = groupEvents.map { it.id }
                        val uploadTime = System.currentTimeMillis()
                        // Only the ids of this group are marked, all with the same upload
                        // timestamp.
                        trackerDb.eventDao.markAsUploaded(eventIds, uploadTime)
                        Log.d(TAG, "成功上传 ${groupEvents.size} 条事件 (CommonKey: $commonKey)")
                    } else {
                        Log.e(TAG, "上传事件失败 (CommonKey: $commonKey)")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "上传事件组异常 (CommonKey: $commonKey)", e)
                }
            }
            
            // 清理过期事件（7天前的数据）
            cleanupOldEvents()
        } catch (e: Exception) {
            Log.e(TAG, "上传事件异常", e)
        }
    }
    
    
    /**
     * 清理过期事件（7天前的数据）
     */
    private fun cleanupOldEvents() {
        try {
            // Cleanup runs after every upload pass that fetched rows, even if groups failed.
            // Example: with CLEANUP_DAYS = 7 the cutoff is now minus 604,800,000 ms.
            val cutoffTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(CLEANUP_DAYS.toLong())
            trackerDb.eventDao.deleteUploadedEventsBefore(cutoffTime)
            Log.d(TAG, "清理了${CLEANUP_DAYS}天前的已上传事件")
        } catch (e: Exception) {
            Log.e(TAG, "清理过期事件失败", e)
        }
    }
    
    /**
     * 强制立即上传所有未上报事件
     */
    fun forceUpload() {
        // Waits for any running upload to release the mutex, then sends all pending rows
        // regardless of the threshold.
        GlobalScope.launch(Dispatchers.IO) {
            // uploadEvents 会重用同一个 Session Id（一次会话内）
            uploadMutex.withLock { uploadEvents(forceUploadAll = true) }
        }
    }
}
