/*
 * Handles a failed book-detail request by passing j_2.A a fixed message, the error's localized
 * text and the error itself.
 */
package io.legado.app.ui.book.read

import androidx.constraintlayout.widget.j_2
import kotlinx.coroutines.CoroutineScope

class BookDetailErrorHandler : suspend (CoroutineScope, Throwable) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        j_2.A(4, "拉取书籍详情失败\n", throwable.localizedMessage, throwable)
    }
}
