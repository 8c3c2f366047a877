/*
 * Marks loading as finished by posting false to the view model's loading value.
 */
package io.legado.app.ui.quiz

suspend fun QuizViewModel.postLoadingFinished() {
    loading.postValue(false)
}
