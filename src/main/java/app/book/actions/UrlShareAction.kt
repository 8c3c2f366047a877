/*
 * Hands the callback a string: kind 0 builds a URL-encoded link, and any other kind passes value
 * unchanged.
 */
package app.book.actions

import app.ui.actions.IntentFactory
import session.UserSession
import java.net.URLEncoder

internal class UrlShareAction(
    private val kind: Int,
    private val callback: (String) -> Unit,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // If the config data or its prefix is null, nothing is called back.
                val prefix = UserSession.configData?.dk_desc_detail ?: return
                // Value is appended to the prefix built by IntentFactory before the whole URL is
                // encoded.
                callback(URLEncoder.encode(IntentFactory.createUrlPrefix(prefix).append(value).toString()))
            }
            else -> callback(value)
        }
    }
}
