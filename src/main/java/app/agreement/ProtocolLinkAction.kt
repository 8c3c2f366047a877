package app.agreement

import session.UserSession
import androidx.compose.ui.text.input.TextFieldValue
import java.net.URLEncoder

// Click actions: opens protocol links (URL-encoded), passes fixed choices or clears the text field
class ProtocolLinkAction(
    private val callback: ((Any?) -> Unit)?, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback!!.invoke(TextFieldValue())
            // Passes true only when a user is present and haveRight equals 1.
            1 -> callback!!.invoke(UserSession.userInfo != null && UserSession.userInfo?.haveRight == 1)
            2 -> callback!!.invoke("商城")
            // Kinds 3 and 4 fall back to the backend.url page, else a fixed address, when the config
            // has none. The value is URL-encoded either way, so the callback gets an encoded string.
            3 -> {
                val encoded = UserSession.configData?.db_user_protocol?.let { URLEncoder.encode(it) }
                    ?: URLEncoder.encode(System.getProperty("backend.url")?.plus("pages/user_protocol") ?: "http://fe-m.example/protocol/#/userProtocal?isHideNav=1")
                callback!!.invoke(encoded)
            }
            4 -> {
                val encoded = UserSession.configData?.dk_privacy_protocol?.let { URLEncoder.encode(it) }
                    ?: URLEncoder.encode(System.getProperty("backend.url")?.plus("pages/privacy_protocol") ?: "http://fe-m.example/protocol/#/privacyProtocal?isHideNav=1")
                callback!!.invoke(encoded)
            }
            // Kinds 5 to 7 have no fallback and do nothing when the config value is missing.
            5 -> UserSession.configData?.db_user_protocol?.let { url ->
                callback!!.invoke(URLEncoder.encode(url))
            }
            6 -> UserSession.configData?.dk_privacy_protocol?.let { url ->
                callback!!.invoke(URLEncoder.encode(url))
            }
            7 -> UserSession.configData?.dk_about_link?.let { url ->
                callback!!.invoke(URLEncoder.encode(url))
            }
            8 -> callback!!.invoke(0)
            9 -> callback!!.invoke(1)
            11, 12 -> callback!!.invoke(0)
            13 -> callback!!.invoke(1)
            10 -> callback!!.invoke(2)
            // Kinds 14 to 17 skip a null callback, while every other kind throws on null.
            14 -> callback?.invoke(3)
            15 -> callback?.invoke(1)
            16 -> callback?.invoke(4)
            17 -> callback?.invoke(2)
            18 -> callback!!.invoke(false)
            19 -> callback!!.invoke(false)
            else -> callback!!.invoke(Unit)
        }
    }
}
