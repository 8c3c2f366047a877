/*
 * On a load failure, clears the loading state for its chapter index, then passes a fixed prefix
 * and the error's message to j_2.A.
 */
package io.legado.app.model

import androidx.constraintlayout.widget.j_2
import kotlinx.coroutines.CoroutineScope

class LoadContentErrorHandler(private val index: Int) {
    suspend fun CoroutineScope.invoke(e: Throwable) {
        ReadBook.removeLoading(index)
        j_2.A(6, "加载正文出错\n", e.localizedMessage, null)
    }
}
