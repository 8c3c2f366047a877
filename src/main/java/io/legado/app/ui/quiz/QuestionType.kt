package io.legado.app.ui.quiz

/** The kind of a quiz question; the local quiz has single-choice questions only. */
enum class QuestionType {
    SINGLE_CHOICE,
}
