/*
 * Fixed set of pages, each pairing a pageId string with a display name; fromPageId maps a string
 * back to its constant.
 */
package io.legado.app.data.entities

/**
 * 页面标识枚举
 */
enum class AnalyticsPage(val pageId: String, val pageName: String) {
    HOME("home", "首页"),
    READ("read", "阅读页"),
    MINE("mine", "我的"),

    AUDIO("audio", "视听页"),
    READER("reader", "阅读器"),
    ARTICLE("article", "文章页"),

    FIND("find", "发现页"),
    MESSAGE("message", "消息列表"),
    SEARCH("search", "搜索"),
    FEEDBACK("feedback", "我要留言"),
    NOTE_EDIT("noteEdit", "写笔记"),
    NOTE_DETAIL("noteDetail", "笔记详情"),

    FAVORITE("favorite", "我的收藏"),
    DOWNLOAD("download", "我的下载"),
    HISTORY("history", "书接上回"),
    EDIT_RECOMMEND("editRecommend", "编辑推荐"),
    BOOK_ARCHIVE("bookArchive", "书籍档案"),
    TAG_LIST("tagList", "标签列表"),
    COLUMN_LIST("columnList", "栏目列表"),
    NOTE_LIST("noteList", "笔记列表"),
    PURCHASED("purchased", "我的已购"),
    VIP("vip", "我的权益"),
    ACTIVE_CODE("activeCode", "激活码"),

    // Auth pages
    LOGIN("login", "登录"),
    VERIFY("verify", "验证码"),
    PICTURE_WEB("pictureWeb", "图形验证"),

    // Web pages
    SHOP_WEB("shopWeb", "商城"),

    // Settings
    SETTINGS("settings", "设置"),
    USER_PROFILE("userProfile", "个人资料");

    companion object {
        /**
         * Scans every constant and compares pageId exactly, so case matters: "home" gives HOME,
         * while "Home" or any unknown id returns null.
         */
        fun fromPageId(pageId: String): AnalyticsPage? {
            return values().find { it.pageId == pageId }
        }
    }
}
