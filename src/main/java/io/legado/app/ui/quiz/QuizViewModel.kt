/*
 * Holds the quiz state as LiveData for the screen to observe, and serves four fixed questions from
 * an in-memory list. loadQuestions must run first to publish index 0 and the first question;
 * nextQuestionIfPossible then advances one step at a time. submitAnswers toggles loading and runs
 * the callback on success. Every update uses postValue, so observers get it later on the main
 * thread.
 */
package io.legado.app.ui.quiz

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel

class QuizViewModel(application: Application) : BaseViewModel(application) {

    // LiveData holders
    val loadState = MutableLiveData<QuizData?>()
    val loading = MutableLiveData<Boolean>()
    val questionIndex = MutableLiveData<Int>()
    val currentQuestion = MutableLiveData<QuizQuestion?>()
    val selectedAnswer = MutableLiveData<String?>()
    val isLastQuestion = MutableLiveData<Boolean>()

    // local quiz questions are provided directly
    val questions: List<QuizQuestion> = listOf(
        QuizQuestion(
            id = "1",
            title = "《墨林》出版于哪一年？",
            type = QuestionType.SINGLE_CHOICE,
            options = listOf("A：2006", "B：2007", "C：2008", "D：以上都对"),
            correctAnswer = "B",
            correctExplanation = "回答正确，2006年之后每年都有出版哦"
        ),
        QuizQuestion(
            id = "2",
            title = "《墨林》的主编是谁？",
            type = QuestionType.SINGLE_CHOICE,
            options = listOf("A：老五", "B：阿满", "C：老七", "D：陀思妥耶夫斯基"),
            correctAnswer = "B",
            correctExplanation = "回答正确"
        ),
        QuizQuestion(
            id = "3",
            title = "以下哪种农用机械与墨林有关？",
            type = QuestionType.SINGLE_CHOICE,
            options = listOf("A：播种机", "B：插秧机", "C：拖拉机", "D：陀思妥耶夫斯基"),
            correctAnswer = "C",
            correctExplanation = "回答正确"
        ),
        QuizQuestion(
            id = "4",
            title = "以下哪本书是墨林出品？",
            type = QuestionType.SINGLE_CHOICE,
            options = listOf("A：《大明最早的使臣》", "B：《逃入瓶子的精灵》", "C：《李白来到洛杉矶》", "D：以上都不是"),
            correctAnswer = "A",
            correctExplanation = "回答正确，《大明最后的使臣》《逃出瓶子的精灵》《李白来到旧金山》都可在墨林App内搜索试读哦"
        )
    )

    /**
     * Each call restarts at question 0. With one question or none, isLastQuestion is true at once;
     * an empty list makes currentQuestion null.
     */
    fun loadQuestions(intent: Intent) {
        execute {
            loading.postValue(true)
            questionIndex.postValue(0)
            currentQuestion.postValue(questions.firstOrNull())
            isLastQuestion.postValue(questions.size <= 1)
            loading.postValue(false)
        }.onError {
            loading.postValue(false)
        }
    }

    fun updateSelectedAnswer(answer: String) {
        selectedAnswer.postValue(answer)
    }

    fun nextQuestionIfPossible() {
        // Reads the current value, which can lag a postValue not yet delivered; null counts as 0.
        // With 4 questions, index 2 moves to 3 and sets isLastQuestion, while index 3 changes
        // nothing.
        val index = questionIndex.value ?: 0
        if (index < questions.size - 1) {
            val next = index + 1
            questionIndex.postValue(next)
            currentQuestion.postValue(questions[next])
            isLastQuestion.postValue(next == questions.size - 1)
            // A null selection makes observers reset the option colors and hide the result text.
            selectedAnswer.postValue(null)
        }
    }

    /**
     * onSubmitted runs only when the task succeeds; loading is lowered in onError and again in
     * onFinally.
     */
    fun submitAnswers(answers: Map<String, String?>, onSubmitted: () -> Unit) {
        execute {
            loading.postValue(true)
        }.onSuccess {
            onSubmitted()
        }.onError {
            loading.postValue(false)
        }.onFinally {
            loading.postValue(false)
        }
    }

}
