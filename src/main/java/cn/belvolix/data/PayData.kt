package cn.belvolix.data

/**
 * 支付 数据 bean
 */
data class PayData(
    var appid: String?,
    var nonceStr: String?,
    var packageVal: String?,
    var partnerId: String?,
    var prepayId: String?,
    var sign: String?,
    var timestamp: String?
)
