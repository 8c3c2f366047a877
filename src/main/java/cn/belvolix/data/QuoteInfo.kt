package cn.belvolix.data

import io.legado.app.data.entities.Author

/**
 * Only the last five fields have defaults, so callers may omit them; status, contentType,
 * previewType, quoteId and showDetailPage are non-null Ints and must always be passed. Purchase
 * and permission flags are Ints, unlike the Boolean isFree, and default to 0.
 */
data class QuoteInfo(
    //书籍id
    val bookId: String?,
    //书籍id String
    val bookIdStr: String?,
    //书名
    val title: String?,
    //副标题
    val subTitle: String?,
    //分类标签
    val bookType: String?,
    //试读内容
    val bookPreviewContent: String?,
    //标签
    val bookTag: String?,
    //出版时间
    val bookPublishTime: String?,
    //文件下载地址
    val fileLink: String?,
    //封面图片
    val coverImage: String?,
    //作者列表
    val authorInfo: List<Author>?,
    //简介
    val summary: String?,
    //一级分类
    val firstCategoryId: Long?,
    //二级分类
    val secondCategoryId: Long?,
    //三级分类
    val categoryInfo: List<Category>?,
    //状态
    val status: Int,
    //操作人
    val opUser: String?,
    //首次发布时间
    val firstPublishTime: String?,
    //创建时间
    val createdTime: String?,
    //更新时间
    val updatedTime: String?,
    //展示类型
    val contentType: Int,
    //文案
    val articleDetail: String?,
    //录音文件时长
    val contentDuration: String?,
    //预览类型
    val previewType: Int,
    //金句内容
    val quoteContent: String?,
    //金句id
    val quoteId: Int,
    //是否展示详情页
    val showDetailPage: Int,
    //是否免费
    val isFree: Boolean = false,
    //价格
    val price: Double = 0.0,
    //是否已购买
    val isPurchased: Int = 0,
    //是否有阅读权限
    val readPermission: Int = 0,
    //是否有笔记权限
    val notePermission: Int = 0,
)
