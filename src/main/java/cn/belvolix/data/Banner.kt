package cn.belvolix.data

/**
 * showDetailPage is var, so it can be changed after construction. Purchase and permission fields
 * default to free and 0.
 */
data class Banner(
    val imageUrl: String?,          // 轮播图片地址
    val h5Url: String?,             // H5链接
    val bookId: String?,            // 书籍id
    val contentType: Int,           // 内容类型
    // 详情页跳转方式
    var showDetailPage: Int,
    val isFree: Boolean = false,    // 是否免费
    val price: Double = 0.0,        // 价格
    val isPurchased: Int = 0,       // 是否已购买
    val readPermission: Int = 0,    // 阅读权限
    val notePermission: Int = 0,    // 笔记权限
)
