package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

// 出错时不做任何处理
private suspend fun CoroutineScope.suspendErrorHandler(e: Throwable) {
}
