/*
 * Two jsbridge handlers for messages from a web page. NewInstance logs the captcha result string
 * and posts an AuthorNameMapper to the activity's UI thread, built from its stored action, view
 * model, activity and state plus the raw data. NewPlayInstance parses the data into a PlayEvent
 * and may pass it to MainActivity.handlePlayEvent.
 */
package app.books

import android.util.Log
import app.book.actions.BookDetailActions
import app.popup.PopupActions
import cn.belvolix.data.web.PlayEvent
import cn.belvolix.data.web.toMediaMetadata
import cn.belvolix.ui.activity.MainActivity
import cn.belvolix.viewmodel.login.PhoneViewModel
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import e.n_2
import n4.a_2
import cn.belvolix.ui.activity.handlePlayEvent

class CaptchaBridgeHandler{
    class NewInstance(activity: n_2, action: () -> Unit, v: PhoneViewModel, state: String): BridgeHandler {
        val action = action;
        val activity = activity
        val state = state;
        val v = v;
        override fun handler(data: String?, function: CallBackFunction?) {
            Log.i("CaptchaSliderUI", "captchaVerifyResult: $data")
            try {
                // The data string is passed on unparsed. The catch only sees exceptions thrown
                // while the runnable is built or handed to runOnUiThread.
                activity.runOnUiThread(AuthorNameMapper(action,v,activity,state,data,0));
            } catch (e: Exception) {
                Log.e("CaptchaSliderUI", "JSON parsing failed: ${e.message}")
            }
        }
    }
    class NewPlayInstance(action:(Int)->Boolean, activity: n_2, state: String, v: a_2): BridgeHandler {
        val action = action;
        val activity = activity
        val state = state;
        val v = v;

        override fun handler(data: String?, function: CallBackFunction?) {
            val event = c9.d_2.o(data, PlayEvent::class.java);
            // Playback runs only when action returns false for the event's readPermission and the
            // host is a MainActivity. In every other case the event is dropped. function is not
            // called on either path.
            if (action(event.readPermission).not() && activity is MainActivity) {
                activity.handlePlayEvent(event.toMediaMetadata(), BookDetailActions(activity, 10), PopupActions(1, state, v));
            }
        }
    }
}
