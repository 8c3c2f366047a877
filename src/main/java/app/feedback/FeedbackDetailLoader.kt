/*
 * Fetches one feedback record by id through the view model's API and writes the outcome into
 * viewModel.state. Loading is marked first; a successful response with a body stores the feedback,
 * while a failed response, an empty body or an ordinary exception only ends loading and keeps the
 * previous feedback.
 */
package app.feedback

import cn.belvolix.data.BaseData
import cn.belvolix.data.Feedback
import cn.belvolix.viewmodel.feedback.FeedbackDetailViewModel
import kotlin.coroutines.cancellation.CancellationException

class FeedbackDetailLoader(

    private val viewModel: FeedbackDetailViewModel,
    private val feedbackId: Int
) {
    suspend operator fun invoke() {
        val state = viewModel.state

        // 在调用API获取数据前，先将加载状态设为true
        var currentState = state.value
        // compareAndSet retries from a fresh read if another writer changed the state meanwhile,
        // so their fields are not lost; state must hold a FeedbackDetailState or the cast throws.
        while (!state.compareAndSet(currentState, (currentState as FeedbackDetailState).copy(isLoading = true))) {
            currentState = state.value
        }

        try {
            val httpResponse = viewModel.repository.api.getFeedback(feedbackId)

            if (httpResponse.isSuccessful) {
                val baseData = httpResponse.body() as BaseData<Feedback>?
                if (baseData != null) {
                    val feedbackData = baseData.data as Feedback?
                    // 成功获取数据，更新状态
                    var finalState = state.value
                    while (!state.compareAndSet(finalState, (finalState as FeedbackDetailState).copy(feedback = feedbackData, isLoading = false, requestFinish = true))) {
                        finalState = state.value
                    }
                    return
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the caller; the final reset below is then skipped.
            throw e
        } catch (e: Exception) {
            // 记录异常，后续统一处理
            e.printStackTrace()
        }

        // 请求失败、无数据或出现异常时，结束加载状态
        var finalState = state.value
        while (!state.compareAndSet(finalState, (finalState as FeedbackDetailState).copy(isLoading = false, requestFinish = true))) {
            finalState = state.value
        }
    }
}
