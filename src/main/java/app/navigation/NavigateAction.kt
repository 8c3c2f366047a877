package app.navigation

import androidx.navigation.NavHostController
import cn.belvolix.data.ShowBookCategorySecond

/**
 * The home list's editor's-pick "more" (kind 21, as app.dispatch.MultiCaseLambda's case 21): opens
 * the editor's list of the [category] on [navController], its name defaulting to "编辑推荐".
 */
class NavigateAction(private val kind: Int, private val navController: Any, private val category: ShowBookCategorySecond) : () -> Unit {
    override fun invoke() {
        (navController as NavHostController).navigate(
            "editorRecommendationList/" + (category.secondCategoryId ?: "") + "/" + (category.secondCategoryName ?: "编辑推荐")
        )
    }
}
