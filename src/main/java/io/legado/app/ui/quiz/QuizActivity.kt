package io.legado.app.ui.quiz

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.belvolix.base.R
import io.legado.app.base.VMBaseActivity
import io.legado.app.databinding.ActivityQuizBinding
import io.legado.app.utils.setLightStatusBar
import io.legado.app.utils.toastOnUi

/**
 * Quiz screen: every question must be answered correctly, one at a time, before the answers are
 * submitted and the reward dialog appears.
 */
class QuizActivity : VMBaseActivity<ActivityQuizBinding, QuizViewModel>() {

    override val viewModel: QuizViewModel by viewModels()
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityQuizBinding.inflate(layoutInflater)
    }

    // Congratulation dialog (lazy)
    val congratulationDialog: CongratulationDialog by lazy {
        // Created on first use, after the last answer is submitted. Claiming shows a toast and
        // then finishes this screen.
        CongratulationDialog(this) {
            toastOnUi("会员权益已领取")
            // Close the activity after claiming rewards
            finish()
        }
    }

    // Collect answers for correct guesses: questionId -> selectedOption
    private val answers = mutableMapOf<String, String?>()

    /** Currently selected option for the current question */
    private var selectedAnswer: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Light status bar
        setLightStatusBar(true)
        // Wire up click listeners and the loading animation
        initClickListeners()

        // Observe ViewModel
        viewModel.loadState.observe(this) { data ->
            data?.let { showResults(it) }
        }

        // Each new question resets the highlight and hides the result text, so nothing from the
        // previous question carries over.
        viewModel.currentQuestion.observe(this) { question ->
            question?.let {
                binding.tvQuestion.text = it.title
                // Reset the colors of all options
                resetOptionColors()
                // Bind options (A-D) only when all four are present
                val opts = it.options
                // With fewer than four options, the option views keep their previous text.
                if (opts.size >= 4) {
                    binding.tvOptionA.text = opts[0]
                    binding.tvOptionB.text = opts[1]
                    binding.tvOptionC.text = opts[2]
                    binding.tvOptionD.text = opts[3]
                }
                // Hide result text by default
                binding.tvResult.visibility = View.GONE
            }
        }

        viewModel.questionIndex.observe(this) { idx ->
            showQuestionNumber(idx)
        }

        // Only the cleared state is handled here. Highlighting a pick is done directly in
        // selectAnswer.
        viewModel.selectedAnswer.observe(this) { answer ->
            if (answer == null) {
                // when cleared, reset UI
                binding.tvResult.visibility = View.INVISIBLE
                resetOptionColors()
            }
        }

        viewModel.isLastQuestion.observe(this) { isLast ->
            binding.btnNext.text = if (isLast) "提交答案" else "下一题"
        }

        viewModel.loading.observe(this) { loading ->
            binding.gifLoading.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // Start loading data via ViewModel
        viewModel.loadQuestions(intent)
    }

    private fun resetOptionColors() {
        listOf(binding.tvOptionA, binding.tvOptionB, binding.tvOptionC, binding.tvOptionD).forEach { tv ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Set transparent background
                tv.setBackgroundColor(resources.getColor(android.R.color.transparent, null))
                // Set normal text color
                tv.setTextColor(resources.getColor(android.R.color.black, null))
            } else {
                @Suppress("DEPRECATION")
                tv.setBackgroundColor(resources.getColor(android.R.color.transparent))
                tv.setTextColor(resources.getColor(android.R.color.black))
            }
        }
    }

    private fun initClickListeners() = binding.run {
        gifLoading.setGifResource(R.drawable.loading)

        tvOptionA.setOnClickListener { selectAnswer("A") }
        tvOptionB.setOnClickListener { selectAnswer("B") }
        tvOptionC.setOnClickListener { selectAnswer("C") }
        tvOptionD.setOnClickListener { selectAnswer("D") }

        // Advancing needs a selection. When a question is loaded, it must also be the correct one,
        // so a wrong pick keeps the user on the same question.
        btnNext.setOnClickListener {
            if (selectedAnswer == null) {
                toastOnUi("请先选择一个答案")
                return@setOnClickListener
            }
            val currentQuestion = viewModel.currentQuestion.value
            val userAns = selectedAnswer
            // If wrong, require retry
            if (currentQuestion != null && userAns != currentQuestion.correctAnswer) {
                toastOnUi("回答错误，再试一次")
                return@setOnClickListener
            }
            // If current is last question -> submit collected answers
            if (viewModel.isLastQuestion.value == true) {
                // hand over collected answers to ViewModel for submission
                viewModel.submitAnswers(answers) {
                    congratulationDialog.dialog.show()
                }
                return@setOnClickListener
            }

            // Otherwise go next
            viewModel.nextQuestionIfPossible()
            // Cleared after asking the ViewModel to advance. The ViewModel also posts null to its
            // own selection, which resets the option colors.
            selectedAnswer = null
        }

        ivBack.setOnClickListener { finish() }
    }

    /**
     * Keys "A"-"D" must match the correctAnswer letters of the questions, because correctness is a
     * plain string comparison.
     */
    private fun selectAnswer(key: String) {
        selectedAnswer = key
        viewModel.updateSelectedAnswer(key)

        // Highlight answer: set selected option to red and others to black
        val bv = binding
        // Reset first so only the latest pick stays red.
        resetOptionColors()
        
        val selectedTextView = when (key) {
            "A" -> bv.tvOptionA
            "B" -> bv.tvOptionB
            "C" -> bv.tvOptionC
            "D" -> bv.tvOptionD
            else -> null
        }
        selectedTextView?.let { 
            it.setTextColor(Color.parseColor("#c30d23"))
        }

        // Show immediate result: correct -> store the answer and show the explanation; incorrect -> ask to retry
        val question = viewModel.currentQuestion.value ?: return
        // Nothing is stored or shown until a question has loaded.
        val qId = question.id
        val correct = key == question.correctAnswer
                // Only correct picks are recorded, keyed by question id. Picking again on the same
                // question overwrites the entry.
                if (correct) {
                    // store
                    answers[qId] = key
                    // Falls back to a generic message when the question has no explanation.
                    binding.tvResult.text = question.correctExplanation ?: "回答正确"
                    binding.tvResult.visibility = View.VISIBLE
                } else {
                    binding.tvResult.text = "回答错误，再试一次？"
                    binding.tvResult.visibility = View.VISIBLE
                }
    }

    private fun showQuestionNumber(index: Int) {
        // The index is zero-based, so 0 is shown as "题目1".
        binding.tvQuestionNumber.text = "题目${index + 1}"
    }

    private fun showResults(data: QuizData) {
    }

    companion object {
        // Entry points of the option, submit and close listeners (QuizClickListener, QuizSimpleClickListener).
        @JvmStatic fun onOptionAClick(activity: QuizActivity, binding: ActivityQuizBinding, view: View) = activity.selectAnswer("A")
        @JvmStatic fun onOptionBClick(activity: QuizActivity, binding: ActivityQuizBinding, view: View) = activity.selectAnswer("B")
        @JvmStatic fun onOptionCClick(activity: QuizActivity, binding: ActivityQuizBinding, view: View) = activity.selectAnswer("C")
        @JvmStatic fun onOptionDClick(activity: QuizActivity, binding: ActivityQuizBinding, view: View) = activity.selectAnswer("D")
        @JvmStatic fun onSubmitClick(activity: QuizActivity, view: View) { activity.binding.btnNext.performClick() }
        @JvmStatic fun onCloseClick(activity: QuizActivity, view: View) = activity.finish()
    }
}
