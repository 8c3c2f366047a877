/*
 * Clears the detail view model's isLoading by posting false, which works from background threads.
 */
package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

private class BookMarkLoadingOffAction(private val model: BookMarkDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.isLoading.postValue(false)
    }
}
