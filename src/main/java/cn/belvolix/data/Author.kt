package cn.belvolix.data

// 作者信息数据模型 - 包含作者的基本信息
data class Author(
    val userId : String? = null,
    val userName : String? = null
)
