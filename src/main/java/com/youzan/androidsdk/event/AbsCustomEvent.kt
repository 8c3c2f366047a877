/*
 * Base class for handlers of the "customAction" event. call checks and parses the raw payload,
 * then hands it to the subclass's callAction.
 */
package com.youzan.androidsdk.event

import android.content.Context
import android.text.TextUtils
import android.util.Log
import annotation.Keep
import org.json.JSONException
import org.json.JSONObject

@Keep
abstract class AbsCustomEvent : Event {
    val TAG = "AbsCustomEvent"
    private val KEY_ACTION = "action"

    /**
     * Null input, invalid JSON or an empty action all end the call silently. The raw string is
     * passed on unchanged, so subclasses parse it again for other fields.
     */
    override fun call(ctx: Context?, data: String?) { //这个统一处理json解析以及data判断

        if (ctx == null || data == null) {
            return
        }
        val json: JSONObject
        try {
            json = JSONObject(data)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }

        // A missing key yields an empty string, which is rejected below.
        var action = json.optString(KEY_ACTION)
        if (action == null) {
            action = ""
        }
        if (TextUtils.isEmpty(action)) {
            Log.e("DoActionEvent", "Action 异常")
            return
        }
        callAction(ctx, action, data)
    }

    abstract fun callAction(context: Context, action: String, data: String)

    override fun subscribe(): String {
        return "customAction"
    }
}
