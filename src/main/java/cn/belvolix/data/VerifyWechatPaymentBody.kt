/*
 * Pairs an order code with a transaction id; both are required, non-null strings.
 */
package cn.belvolix.data

data class VerifyWechatPaymentBody(
    val orderCode: String,
    val transactionId: String
)
