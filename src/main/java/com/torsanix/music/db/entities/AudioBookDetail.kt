/*
 * Holds one audio item's detail record as an immutable value. The text fields, links and
 * timestamps are nullable strings, and so are the author and category lists. The duration, type
 * codes, category IDs, preview type and status are non-null Ints.
 */
package com.torsanix.music.db.entities

/**
 * As a data class, its equality, hashing and copy cover every constructor field, including both
 * nested lists.
 */
data class AudioBookDetail(
    val articleDetail: String?,                   // 文章地址
    val authorInfo: List<AudioAuthor>?,           // 作者信息
    val bookIdStr: String?,                       // 内容ID
    val categoryInfo: List<AudioCategory>?,       // 各个分类ID与名字
    val contentDuration: Int,                     // 总时长
    val contentType: Int,                         // 影音类型
    val coverImage: String?,                      // 封面
    val shareImage: String?,                      // 分享
    val createdTime: String?,                     // 创建时间
    val fileLink: String?,                        // 文件资源地址
    val firstCategoryId: Int,                     // 一级分类id
    val firstPublishTime: String?,                // 首次上线时间
    val opUser: String?,                          // 修改者
    val previewType: Int,                         // 试用开关类型
    val secondCategoryId: Int,                    // 二级分类ID
    val status: Int,                              // 状态
    val summary: String?,                         // 简单介绍
    val title: String?,                           // 标题
    val updatedTime: String?                      // 更新时间
)
