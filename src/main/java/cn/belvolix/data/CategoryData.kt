/*
 * Bundles nullable tab lists, all defaulting to null, with mutable selection state whose indices
 * start at zero and selected items at null.
 */
package cn.belvolix.data

/**
 * The var selection fields are constructor properties, so they take part in equals, hashCode and
 * copy, and changing them alters equality.
 */
data class CategoryData(
    val latestTabList: List<CategoryItem>? = null, //最新标签列表
    val specialTabList: List<CategoryItem>? = null, //特殊标签列表
    val totalTabList: List<CategoryItem>? = null, //全部标签列表
    val columnTabList: List<CategoryItem>? = null, //栏目标签列表
    val readLatestTabList: List<CategoryItem>? = null, //阅读最新标签列表
    val readRecommendTabList: List<CategoryItem>? = null, //阅读推荐标签列表
    val specialSecondTabList: List<CategorySecondTab>? = null, //特殊二级标签列表

    var selectedTabIndex: Int = 0,
    var firstSelectedTabIndex: Int = 0,
    var secondSelectedTabIndex: Int = 0,
    var isSelect: Boolean = false,
    var firstSelectTabCategoryItem: CategoryItem? = null,

    var secondSelectCategoryItem: CategoryItem? = null

)
