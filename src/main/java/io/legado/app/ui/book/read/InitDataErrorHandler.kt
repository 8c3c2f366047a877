/*
 * On failed data initialization, shows the message through ReadBook.upMsg, then logs it with the
 * exception.
 */
package io.legado.app.ui.book.read

import io.legado.app.constant.AppLog as AppLog2
import io.legado.app.model.ReadBook
import kotlinx.coroutines.CoroutineScope

val initDataErrorHandler: suspend CoroutineScope.(Throwable) -> Unit = { e ->
    val msg = "初始化数据失败\n${e.localizedMessage}"
    ReadBook.upMsg(msg)
    AppLog2.put(msg, e)
}
