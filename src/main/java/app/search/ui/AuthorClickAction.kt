/*
 * Click handler that passes an author's id, name and avatar to an optional callback; a null id is
 * sent as an empty string.
 */
package app.search.ui

import cn.belvolix.data.SearchAuthor

class AuthorClickAction(
    private val onAuthorClick: ((String?, String?, String?) -> Unit)?,
    private val author: SearchAuthor,
) : () -> Unit {
    override fun invoke() {
        val clk = onAuthorClick ?: return
        clk(author.userId ?: "", author.userName, author.avatar)
    }
}
