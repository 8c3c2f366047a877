package cn.belvolix.data

// 数据类，定义激活码请求的数据结构
data class ActivationBody(
    val activationCode: String // 激活码字符串
)
