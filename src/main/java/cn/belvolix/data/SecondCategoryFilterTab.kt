/*
 * Pairs a sub-tab name with the categories listed under it; both fields may be null.
 */
package cn.belvolix.data

data class SecondCategoryFilterTab(
    val subTabName: String?,
    val categorySecondTabList: List<Category>?
)
