package cn.belvolix.data

// 数据类：定义应用各模块的核心配置参数
data class AllConfigData(
    val db_user_protocol: String?, // 用户协议链接（nullable，可能为空）
    val dk_privacy_protocol: String?, // 隐私协议链接（nullable，可能为空）
    val ad_url: String?, // 广告链接（nullable）
    val ad_link: String?, // 广告跳转链接（nullable）
    val dk_about_link: String?, // 关于我们页面链接（nullable）
    val dk_desc_detail: String?, // 详细描述（nullable）
    val youzan_mini_program: String?, // 有赞小程序（nullable）
    val bookSharePrefix: String?, // 书籍分享链接前缀（nullable）
    val articleSharePrefix: String?, // 文章分享链接前缀（nullable）
    val note_share_prefix: String?, // 笔记分享链接前缀（nullable）
    val readerWebview: String?, // 阅读器WebView（nullable）
    val appVersion: String?, // 应用版本号（nullable）
    val android_latest_version: String?, // Android最新版本号（nullable）
    val right_info: RightInfo?,  // 权益信息对象（nullable）
    val youzan_shop_link: String, // 有赞商城链接
    val yz_shop_order_list: String, // 有赞商城订单列表链接
    val captchaVerifyUrl: String? // 验证码验证URL（nullable）
)
