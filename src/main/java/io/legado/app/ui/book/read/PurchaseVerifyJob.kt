/*
 * Verifies a payment on the IO dispatcher. If valid, it marks the current book as purchased, saves
 * it, posts "buyBook" to the view model's uiEvent and shows a toast. Otherwise it shows a failure
 * toast. Any exception is caught, shown as a toast with its message and printed.
 */
package io.legado.app.ui.book.read

import io.legado.app.model.ReadBook
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseVerifyJob(
    private val activity: ReadBookActivity,
    private val orderCode: String,
    private val transactionId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val isValid = withContext(Dispatchers.IO) {
                VerifyWechatPaymentTask(orderCode, transactionId)(this)
            }
            if (isValid) {
                // 支付验证通过，标记为已购买
                ReadBook.book?.let { book ->
                    book.isPurchased = 1
                    book.save()
                }
                activity.viewModel.uiEvent.postValue("buyBook")
                activity.toastOnUi("购买成功")
            } else {
                activity.toastOnUi("支付验证失败")
            }
        }catch (e: Exception){
            activity.toastOnUi("支付验证异常："+e.message)
            e.printStackTrace()
        }
    }
}
