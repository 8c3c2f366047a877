/*
 * Turns a clicked value into one NavActions2 call, chosen by the kind fixed at construction. Many
 * kinds share a target and differ only in the leading 0 or 1 or the extra "ad" argument, so
 * changing one kind's target leaves its twins unchanged. Every kind outside 0 to 28 treats the
 * value as a phone number and routes it to noteAction or messageAction, reading UserSession's
 * config at click time.
 */
package app.navigation2

import android.text.TextUtils
import android.util.Log
import session.UserSession
import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.BookNote

/**
 * Maps a fixed kind code to one NavActions2 callback and casts the clicked value to the type
 * that callback takes. A value of any other type throws ClassCastException.
 */
class ClickHandler(
    private val callbacks: NavActions2,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Nothing is cached between calls, so the same handler can route differently once
     * UserSession.configData changes.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> callbacks.feedbackAction.invoke(0, o as String)
            1 -> callbacks.feedbackAction.invoke(0, o as String)
            2 -> callbacks.feedbackAction.invoke(0, o as String)
            // Any Number subtype is accepted; toInt truncates, so 3.9 becomes 3.
            3 -> callbacks.feedbackOptionAction.invoke((o as Number).toInt())
            // A null bookIdStr becomes an empty string, so searchOptionAction always gets a
            // non-null id.
            4 -> callbacks.searchOptionAction.invoke((o as BookNote).bookIdStr.orEmpty())
            5 -> callbacks.feedbackAction.invoke(1, o as String)
            6 -> callbacks.feedbackAction.invoke(0, o as String)
            // Unlike the plain String kinds, this reads the id from a BookCollect; a null id is
            // sent as an empty string.
            7 -> callbacks.feedbackAction.invoke(1, (o as BookCollect).bookIdStr.orEmpty())
            8 -> callbacks.feedbackAction.invoke(1, o as String)
            9 -> callbacks.feedbackAction.invoke(0, o as String)
            10 -> callbacks.feedbackAction.invoke(0, o as String, "ad")
            11 -> callbacks.feedbackSubmitOptionAction.invoke(o as String)
            12 -> callbacks.feedbackAction.invoke(1, o as String)
            13 -> callbacks.userCenterOptionAction.invoke(o as String)
            14 -> callbacks.feedbackAction.invoke(1, o as String)
            15 -> callbacks.feedbackSubmitOptionAction.invoke(o as String)
            16 -> callbacks.feedbackAction.invoke(1, o as String)
            17 -> callbacks.feedbackSubmitOptionAction.invoke(o as String)
            18 -> callbacks.userCenterOptionAction.invoke(o as String)
            19 -> callbacks.feedbackSubmitOptionAction.invoke(o as String)
            20 -> callbacks.feedbackAction.invoke(1, o as String)
            21 -> callbacks.feedbackAction.invoke(1, o as String)
            22 -> callbacks.feedbackSubmitOptionAction.invoke(o as String)
            23 -> callbacks.feedbackAction.invoke(1, o as String)
            24 -> callbacks.userCenterSubAction.invoke(o as String)
            // The clicked value must be a Boolean here; it becomes the flag next to the fixed
            // "message" route.
            25 -> callbacks.settingSubAction.invoke("message", o as Boolean)
            26 -> callbacks.feedbackAction.invoke(1, o as String)
            27 -> callbacks.feedbackSubmitOptionAction.invoke(o as String)
            28 -> callbacks.feedbackAction.invoke(0, o as String)
            else -> {
                // The cast runs before either check, so a null or non-String value throws here
                // instead of reaching any callback.
                val phone = o as String
                // This fixed number takes the same path as when no captcha URL is configured
                if (TextUtils.equals("9988816", phone)) {
                    callbacks.noteAction.invoke(phone)
                } else {
                    Log.i("---------->", "captchaVerifyUrl " + UserSession.configData?.captchaVerifyUrl)
                    // isNullOrEmpty covers both a missing configData and a null or empty URL; e.g.
                    // with URL "" the phone goes to noteAction, and with any non-empty URL it goes
                    // to messageAction.
                    if (UserSession.configData?.captchaVerifyUrl.isNullOrEmpty()) {
                        callbacks.noteAction.invoke(phone)
                    } else {
                        callbacks.messageAction.invoke(phone)
                    }
                }
            }
        }
    }
}
