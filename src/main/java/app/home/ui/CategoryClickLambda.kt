/*
 * Turns a section's four-argument category callback into a handler that takes only a name and adds
 * the section's id, cover and description.
 */
package app.home.ui

import cn.belvolix.data.ShowBookCategorySecond

class CategoryClickLambda(
    private val second: ShowBookCategorySecond,
    private val onCategoryClick: (String, String?, String?, String?) -> Unit
) : (String) -> Unit {
    override fun invoke(name: String) {
        // A section with no second category id ignores the click.
        if (second.secondCategoryId != null) {
            onCategoryClick(second.secondCategoryId, name, second.coverImage, second.description)
        }
    }
}
