/*
 * Suspending task that asks AppWebDav to verify a WeChat payment by order code and transaction id,
 * and returns its Boolean unchanged.
 */
package io.legado.app.ui.book.read

import io.legado.app.help.AppWebDav
import kotlinx.coroutines.CoroutineScope

class VerifyWechatPaymentTask(val orderCode: String, val transactionId: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
            val verified = AppWebDav.verifyWechatPayment(orderCode, transactionId)
        return verified
    }
}
