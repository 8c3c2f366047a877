package youzan

import android.content.Context
import android.util.Log
import com.youzan.androidsdk.event.Event

/**
 * The shop page's load state events ("state"), logged.
 */
class YouzanSubscriber : Event {

    override fun call(context: Context?, data: String?) {
        Log.i("YouzanSubscriber", "state: $data")
    }

    override fun subscribe(): String = "state"
}
