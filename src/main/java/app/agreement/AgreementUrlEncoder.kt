/*
 * Turns a tap offset inside annotated agreement text into an encoded string for onLinkClick. Mode
 * 0 reads whichever annotation covers the offset and forwards its item only when the tag is
 * AGREEMENT or POLICY. Any other mode checks for the tag given by the literal and then sends the
 * user protocol from the session config. A tap on unannotated text, or a missing config or
 * protocol, does nothing.
 */
package app.agreement

import androidx.compose.ui.text.AnnotatedString
import session.UserSession
import cn.belvolix.data.AllConfigData
import java.net.URLEncoder
import kotlin.jvm.internal.Lambda

/**
 * Click handler for annotated agreement text: mode 0 opens the tapped
 * AGREEMENT or POLICY link, other modes open the configured user protocol.
 */
class AgreementUrlEncoder : Lambda<Unit>, Function1<Int, Unit> {
    private val mode: Int
    private val annotated: AnnotatedString
    private val onLinkClick: (url: String) -> Unit

    constructor(annotated: AnnotatedString, onLinkClick: (url: String) -> Unit, mode: Int) : super(1) {
        this.mode = mode
        this.annotated = annotated
        this.onLinkClick = onLinkClick
    }

    override fun invoke(position: Int) {
        if (mode == 0) {
            // Only the first annotation at the offset is examined, so if it carries another tag
            // the tap is dropped even when an AGREEMENT range also covers that offset.
            val annotation = annotated.getStringAnnotations(position, position).firstOrNull()
            if (annotation != null) {
                if (annotation.tag == "AGREEMENT" || annotation.tag == "POLICY") {
                    // The one-argument encode uses the platform default charset and turns spaces
                    // into plus signs, so "a b" becomes "a+b".
                    onLinkClick(URLEncoder.encode(annotation.item))
                }
            }
        } else {
            // The annotation's own item is unused; its presence only marks the tap as landing on
            // the protocol link.
            if (annotated.getStringAnnotations("协议", position, position).firstOrNull() != null) {
                val configData: AllConfigData? = UserSession.configData
                if (configData != null) {
                    val protocol = configData.db_user_protocol
                    if (protocol != null) {
                        // Encoded explicitly as UTF-8, unlike the mode 0 branch, which relies on
                        // the default charset.
                        onLinkClick(URLEncoder.encode(protocol, "UTF-8"))
                    }
                }
            }
        }
    }
}
