/*
 * Holds seven nullable, mutable string fields for one payment request, compared by value.
 */
package io.legado.app.data.entities

data class PayWechatData(
    var appid: String?,
    var nonceStr: String?,
    var packageVal: String?,
    var partnerId: String?,
    var prepayId: String?,
    var sign: String?,
    var timestamp: String?
)
