/*
 * Fields that WxPay copies one-to-one into a WeChat PayReq.
 */
package cn.belvolix.base.pay

data class WxPayData(
    var appid: String,
    var partnerid: String,
    var prepayid: String,
    var noncestr: String,
    var timestamp: String,
    var packageValue: String,
    var sign: String
)
