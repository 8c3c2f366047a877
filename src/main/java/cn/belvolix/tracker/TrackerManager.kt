/*
 * Holds the application context, uploader and version provider in volatile singleton fields and
 * passes the same three to EventTracker during init.
 */
package cn.belvolix.tracker

import android.annotation.SuppressLint
import android.content.Context

/**
 * 追踪模块初始化入口。在 App 中调用一次即可启用追踪逻辑。
 */
@SuppressLint("StaticFieldLeak")
object TrackerManager {

    @Volatile
    var appInfoProvider: AppInfoProvider? = null
        private set

    @Volatile
    var context: Context? = null
        private set
    @Volatile
    var eventUploader: EventUploader? = null
        private set

    /**
     * 初始化追踪模块。
     * @param context 上下文，保存其 Application 上下文
     * @param uploader 批量数据上传实现
     * @param appInfoProvider 追踪用应用版本信息
     */
    fun init(
        context: Context,
        uploader: EventUploader,
        appInfoProvider: AppInfoProvider,
    ) {
        // applicationContext lives as long as the process, so keeping it in this object does not
        // pin an Activity that was passed in as context.
        this.context = context.applicationContext
        this.eventUploader = uploader
        this.appInfoProvider = appInfoProvider
        EventTracker.setEventUploader(uploader)
        EventTracker.setAppInfoProvider(appInfoProvider)
        EventTracker.setContext(context.applicationContext)

       }
}
