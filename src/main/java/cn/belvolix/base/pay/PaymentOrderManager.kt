/*
 * Holds one in-memory order code and transaction id for the current payment, shared process-wide;
 * each save overwrites the earlier value, and clearOrderInfo sets both back to null.
 */
package cn.belvolix.base.pay

object PaymentOrderManager {
    private var currentOrderCode: String? = null
    private var currentTransactionId: String? = null

    fun saveOrderInfo(orderCode: String?) {
        currentOrderCode = orderCode
    }

    fun saveTransactionId(transactionId: String?) {
        currentTransactionId = transactionId
    }

    fun getCurrentOrderCode(): String? = currentOrderCode

    fun getCurrentTransactionId(): String? = currentTransactionId

    fun clearOrderInfo() {
        currentOrderCode = null
        currentTransactionId = null
    }
}
