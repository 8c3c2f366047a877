/*
 * Handles taps on category tabs by variant: 0 and 2 pass the tapped index to onSelected, and any
 * other variant records the tapped CategoryItem as the second-level choice in the shared
 * CategoryData and passes that data on. Re-tapping the selected tab does nothing, and a null
 * CategoryData counts as tab 0.
 */
package app.home.ui

import androidx.compose.runtime.Composable
import cn.belvolix.data.CategoryData
import cn.belvolix.data.CategoryItem
import app.ui.widget.ErrorView as ErrorPlaceholder

class CategoryTabLambda(
    val variant: Int,
    val onSelected: (Any?) -> Unit,
    val categoryData: CategoryData?,
) {
    /**
     * Builds variant 1, so taps take the second-level path.
     */
    constructor(handler: CategorySelectHandler, categoryData: CategoryData?) : this(1, handler as (Any?) -> Unit, categoryData)

    operator fun invoke(index: Int, value: Any?) {
        when (variant) {
            0 -> {
                if ((categoryData?.selectedTabIndex ?: 0) != index) {
                    onSelected.invoke(index)
                }
            }

            2 -> {
                if ((categoryData?.selectedTabIndex ?: 0) != index) {
                    onSelected.invoke(index)
                }
            }

            else -> {
                val item = value as CategoryItem
                if ((categoryData?.secondSelectedTabIndex ?: 0) != index) {
                    // With a null categoryData these writes are skipped and onSelected receives
                    // null.
                    categoryData?.apply {
                        secondSelectedTabIndex = index
                        firstSelectTabCategoryItem = null
                        secondSelectCategoryItem = item
                    }
                    onSelected.invoke(categoryData)
                }
            }
        }
    }

    @Composable
    operator fun invoke() {
        ErrorPlaceholder(onRetry = CategoryActionLambda(4, onSelected, categoryData))
    }
}
