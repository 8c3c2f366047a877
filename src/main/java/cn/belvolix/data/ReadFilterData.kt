/*
 * Carries two optional filter lists: book types, and publication years as strings.
 */
package cn.belvolix.data

data class ReadFilterData(
    //图书群类列表
    val bookTypeList: List<BookType>?,
    //作品年份列表
    val publicationYearList: List<String>?,
)
