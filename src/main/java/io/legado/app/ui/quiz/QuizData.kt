/*
 * Holds one quiz: a fixed default id, title and description around its question list.
 */
package io.legado.app.ui.quiz

data class QuizData(
    val id: String = "duku_quiz",
    val title: String = "《书苑》知识问答",
    val description: String = "关于《书苑》的知识测试",
    val questions: List<QuizQuestion>,
) {
}
