/*
 * Suspend block that posts false to the mark view model's loading LiveData; postValue lets it run
 * from a background coroutine.
 */
package io.legado.app.ui.book.bookmark

import kotlinx.coroutines.CoroutineScope

internal class PostFalseSuspendLambda(private val model: MarkViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loading.postValue(false)
    }
}
