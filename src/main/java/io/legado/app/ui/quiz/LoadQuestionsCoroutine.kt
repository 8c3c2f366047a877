/*
 * Publishes a fresh quiz built from questions, resetting to the first question with no answer
 * selected.
 */
package io.legado.app.ui.quiz

suspend fun QuizViewModel.postQuizData() {
    val quizData = QuizData(questions = questions)
    loadState.postValue(quizData)
    questionIndex.postValue(0)
    // Requires questions to be non-empty; with exactly one question, that first question is also
    // the last.
    currentQuestion.postValue(questions[0])
    isLastQuestion.postValue(questions.size == 1)
    selectedAnswer.postValue(null)
}
