/*
 * Holds one audiobook record as a Kotlin data class made of nested book, author and category
 * lists, text fields and integer codes.
 */
package com.torsanix.music.db.entities

/**
 * Only readStatus, subscribeStatus, showDetailPage and shareScope are var, and changing them also
 * changes equals and hashCode. The last five parameters have defaults, so callers may leave them
 * out. Any nullable string or list may be null, so readers must check it.
 */
data class AudioBookInfo(
    val additionalBookList: List<AudioBookDetail>?,
    val articleDetail: String?,
    val audioBookInfo: AudioBookDetail?,
    val authorAdditionalBookList: List<AudioBookDetail>?,
    val authorInfo: List<AudioAuthor>?,
    val bookIdStr: String?,
    val categoryInfo: List<AudioCategory>?,
    val contentDuration: Int,
    val contentType: Int,
    val coverImage: String?,
    val shareImage: String?,
    val createdTime: String?,
    val description: String?,
    val favoriteStatus: Int,
    val fileLink: String?,
    val firstCategoryId: Int,
    val firstPublishTime: String?,
    val hideNoteStatus: Int,
    val opUser: String?,
    val previewTitle: String?,
    val previewType: Int,
    val secondCategoryId: Int,
    val status: Int,
    val subTitle: String?,
    val summary: String?,
    val title: String?,
    val updatedTime: String?,
    var readStatus: Int,
    var subscribeStatus: Int, // 订阅状态
    var showDetailPage: Int, // 详情页显示标志
    var shareScope: Int, // 分享范围
    val youzanDetailUrl: String?,
    val isFree: Boolean = false, // 是否免费
    val price: Double = 0.0, // 价格
    val isPurchased: Int = 0, // 是否已购买
    val readPermission: Int = 0, // 阅读权限
    val notePermission: Int = 0, // 笔记权限
)
