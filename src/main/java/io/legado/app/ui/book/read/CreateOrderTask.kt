/*
 * Runs createOrderCoroutine on the IO dispatcher, then, back on the caller's context, closes the
 * activity's wait dialog and either shows the order or toasts a failure.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.CreateOrderData
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateOrderTask(private val activity: ReadBookActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            val orderData: CreateOrderData? = withContext(Dispatchers.IO) { createOrderCoroutine() }
        // Dismissed before the branch, so the dialog closes whether or not an order came back.
        activity.waitDialog.dismiss()
        if (orderData != null) {
            activity.showOrder(orderData)
        } else {
            activity.toastOnUi("创建订单失败")
        }
    }
}
