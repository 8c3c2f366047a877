/*
 * Bridge handler that parses the JSON payload as a ReaderEvent and passes its bookId to
 * onOpenBook; a missing bookId does nothing, and no reply is sent to the page.
 */
package app.nativeweb

import app.util.fromJsonString
import cn.belvolix.data.web.ReaderEvent
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

// BridgeHandler：打开阅读器 / 打开文章
class OpenBookHandler(
    private val onOpenBook: (String) -> Unit,
    private val eventType: Int
) : BridgeHandler {

    override fun handler(data: String, function: CallBackFunction?) {
        val event = data.fromJsonString(ReaderEvent::class.java)
        event.bookId?.let { onOpenBook(it) }
    }
}
