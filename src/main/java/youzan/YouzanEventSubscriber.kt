package youzan

import android.content.Context
import android.util.Log
import com.youzan.androidsdk.event.AbsCustomEvent

/**
 * The shop page's custom actions ("customAction" with an "action" field), logged.
 */
class YouzanEventSubscriber : AbsCustomEvent() {

    override fun callAction(context: Context, action: String, data: String) {
        Log.i("YouzanEventSubscriber", "action: $action, data: $data")
    }
}
