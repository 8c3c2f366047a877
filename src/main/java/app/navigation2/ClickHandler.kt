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

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> callbacks.openBook.invoke(0, o as String)
            1 -> callbacks.openBook.invoke(0, o as String)
            2 -> callbacks.openBook.invoke(0, o as String)
            3 -> callbacks.switchTab.invoke((o as Number).toInt())
            // A note with a null bookIdStr still reaches readBook, as an empty string; kind 7 does
            // the same for a collected book.
            4 -> callbacks.readBook.invoke((o as BookNote).bookIdStr.orEmpty())
            5 -> callbacks.openBook.invoke(1, o as String)
            6 -> callbacks.openBook.invoke(0, o as String)
            7 -> callbacks.openBook.invoke(1, (o as BookCollect).bookIdStr.orEmpty())
            8 -> callbacks.openBook.invoke(1, o as String)
            9 -> callbacks.openBook.invoke(0, o as String)
            10 -> callbacks.navigate.invoke(0, o as String, "ad")
            11 -> callbacks.search.invoke(o as String)
            12 -> callbacks.openBook.invoke(1, o as String)
            13 -> callbacks.replyComment.invoke(o as String)
            14 -> callbacks.openBook.invoke(1, o as String)
            15 -> callbacks.search.invoke(o as String)
            16 -> callbacks.openBook.invoke(1, o as String)
            17 -> callbacks.search.invoke(o as String)
            18 -> callbacks.replyComment.invoke(o as String)
            19 -> callbacks.search.invoke(o as String)
            20 -> callbacks.openBook.invoke(1, o as String)
            21 -> callbacks.openBook.invoke(1, o as String)
            22 -> callbacks.search.invoke(o as String)
            23 -> callbacks.openBook.invoke(1, o as String)
            24 -> callbacks.selectFile.invoke(o as String)
            25 -> callbacks.setFlag.invoke("message", o as Boolean)
            26 -> callbacks.openBook.invoke(1, o as String)
            27 -> callbacks.search.invoke(o as String)
            28 -> callbacks.openBook.invoke(0, o as String)
            else -> {
                // Every kind outside 0 to 28 lands here, including 29 from the phone screen, and
                // the value must be the phone number String.
                val phone = o as String
                // This fixed number takes the same path as when no captcha URL is configured
                if (TextUtils.equals("9988816", phone)) {
                    callbacks.captchaFailed.invoke(phone)
                } else {
                    Log.i("---------->", "captchaVerifyUrl " + UserSession.configData?.captchaVerifyUrl)
                    // A null config and an empty captchaVerifyUrl both count as failure. Only a
                    // non-empty URL sends the phone to captchaPassed.
                    if (UserSession.configData?.captchaVerifyUrl.isNullOrEmpty()) {
                        callbacks.captchaFailed.invoke(phone)
                    } else {
                        callbacks.captchaPassed.invoke(phone)
                    }
                }
            }
        }
    }
}
