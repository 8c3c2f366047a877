/*
 * Groups the content of one home page, identified by pageCode: banners, category tabs, shown book
 * categories, filter tabs, a quote and tags, any of which may be null.
 */
package cn.belvolix.data

data class HomeData(
    val pageCode: String?,
    val bannerList: List<Banner>?,
    val categorySecondTabList: List<CategorySecondTab>?,
    val showBookCategorySecondList: List<ShowBookCategorySecond>?,
    val pageSecondCategoryFilterTabList: List<SecondCategoryFilterTab>?,
    val quoteInfo: QuoteInfo?,
    val tagList: List<String>?
)
