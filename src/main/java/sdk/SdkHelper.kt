// The app's YouZan SDK holder (`SdkHelper.instance().init(application)`): starts the YouZan SDK once.
package sdk

import android.app.Application
import com.youzan.androidsdk.YouzanLog

class SdkHelper private constructor() {
    var initialized = false

    fun init(application: Application) {
        if (!initialized) {
            // the YouZan stand-in keeps no account service: only the SDK log notes the start
            YouzanLog.addLog(YouzanLog.S_EVENT_TYPE_SDK, "init " + application.packageName)
            initialized = true
        }
    }

    companion object {
        private val INSTANCE = SdkHelper()

        fun instance(): SdkHelper = INSTANCE
    }
}
