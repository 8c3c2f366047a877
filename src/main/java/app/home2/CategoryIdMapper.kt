/*
 * Extracts a string id from either a Category or a CategoryItem, choosing the case by kind; the
 * two companion instances give each case a typed function.
 */
package app.home2

import cn.belvolix.data.Category
import cn.belvolix.data.CategoryItem

// kind 0 maps a Category, every other kind maps a CategoryItem
class CategoryIdMapper(val kind: Int) : Function1<Any?, String> {
    override fun invoke(obj: Any?): String {
        when {
            kind == 0 -> {
                val returns = "${(obj as Category).secondCategoryId}"
                return returns
            }
        }
        // A CategoryItem with a null id yields an empty string.
        val returns = (obj as CategoryItem).id ?: ""
        return returns
    }

    companion object {
        @JvmField
        val categoryIdMapper: Function1<Category, String> = CategoryIdMapper(0)

        @JvmField
        val itemIdMapper: Function1<CategoryItem, String> = CategoryIdMapper(1)
    }
}
