/*
 * Holds one quiz question with its options; the correct answer and explanation are optional and
 * default to null.
 */
package io.legado.app.ui.quiz

data class QuizQuestion(
    val id: String,
    val title: String,
    val type: QuestionType,
    val options: List<String>,
    val correctAnswer: String? = null,
    val correctExplanation: String? = null,
) {
}
