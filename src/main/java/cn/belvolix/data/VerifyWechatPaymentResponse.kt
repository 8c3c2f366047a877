/*
 * Holds an integer data value with requestId, resultCode, resultMsg and spendTime; every field is
 * non-null.
 */
package cn.belvolix.data

data class VerifyWechatPaymentResponse(
    val data: Int,
    val requestId: String,
    val resultCode: String,
    val resultMsg: String,
    val spendTime: Int
)
