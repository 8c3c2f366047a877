/*
 * When invoked, hands the CategoryData captured at construction, possibly null, to the override
 * callback.
 */
package app.home.ui

import cn.belvolix.data.CategoryData

class CategoryActionLambda(
    val variant: Int,
    val override: (CategoryData?) -> Unit,
    val originalState: CategoryData?,
) : Function0<Unit> {
    override operator fun invoke() {
        override(originalState)
    }
}
