/*
 * Holds mutable order results: nullable order code and Apple product id, plus non-null WeChat pay
 * info.
 */
package io.legado.app.data.entities

data class CreateOrderData(
    var appleProductId:String?,
    var orderCode: String?,
    var wechatPayInfo: PayWechatData
)
