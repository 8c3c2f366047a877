/*
 * Posts true to loading, then suspends the caller for one second before returning.
 */
package io.legado.app.ui.quiz

import kotlinx.coroutines.delay

suspend fun QuizViewModel.postLoadingAndDelay() {
    loading.postValue(true)
    delay(1000)
}
