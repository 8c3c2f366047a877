/*
 * Starts the app process: prepares the cache, queues backend and user-session loading on the main
 * thread, tracks activity lifecycles and starts the SDK. Hilt generates the Hilt_ base class it
 * extends.
 */
package cn.belvolix

import android.app.Application
import app.navigation2.AppLifecycleTracker
import app.navigation2.loadUserSession
import cache.CacheManager
import dagger.hilt.android.HiltAndroidApp
import io.legado.app.base.initManagerCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.SdkHelper

@HiltAndroidApp(Application::class)
class DuKuApplication : Hilt_DuKuApplication() {

    var enabled = true

    override fun onCreate() {
        super.onCreate()

        CacheManager.init(this)

        // Dispatchers.Main posts this block instead of running it inline, so both loads start
        // after onCreate returns, one after the other, and after the cache is ready.
        GlobalScope.launch(Dispatchers.Main) {
            // the reader's backend (image uploads, shares, notes), which nothing else starts
            initManagerCoroutine(this@DuKuApplication)
            loadUserSession(this@DuKuApplication)
        }

        registerActivityLifecycleCallbacks(AppLifecycleTracker())

        // A failing SDK init is only logged, so app startup carries on without it.
        try {
            SdkHelper.instance().init(this)
            android.util.Log.d("DuKuApplication", "有赞SDK初始化成功")
        } catch (e: Exception) {
            android.util.Log.e("DuKuApplication", "有赞SDK初始化失败: ${e.message}")
        }
    }
}
