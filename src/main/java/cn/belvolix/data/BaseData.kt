/*
 * Wraps an optional payload of type D with the request's id, result code and message.
 */
package cn.belvolix.data

data class BaseData<D>(
    val data: D? = null,            // 返回数据
    val requestId: String? = null,  // 请求id
    val resultCode: String? = null, // 请求结果码
    val resultMsg: String? = null,  // 请求结果提示
)
