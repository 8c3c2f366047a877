/*
 * Gives the search page's composables static entry points that take an explicit composer and
 * loosely typed callbacks. Each method casts the callbacks back to their typed forms and passes a
 * composable lambda to show; the changed and defaults arguments are not read.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cn.belvolix.data.SearchAuthor
import cn.belvolix.viewmodel.search.SearchViewModel

/**
 * The search page's composables (SearchScreenKt.kt) as the compiled restart lambdas reach them, by
 * the file's class name with an explicit composer; a null view model is the page's Hilt default.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object SearchScreenKt {
    /**
     * Runs content in the given composer through its (Composer, Int) form, always with changed 0.
     */
    private fun show(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    @JvmStatic
    fun HistoryChip(text: String, onClick: Function1<*, *>, composer: Composer, changed: Int) =
        show(composer) { app.search.ui.HistoryChip(text, onClick as (String) -> Unit) }

    @JvmStatic
    fun SuggestionItem(text: String, onClick: Function1<*, *>, composer: Composer, changed: Int) =
        show(composer) { app.search.ui.SuggestionItem(text, onClick as (String) -> Unit) }

    /**
     * items is handed on as given, null included.
     */
    @JvmStatic
    fun HotSearchSection(header: String, items: List<String>?, onClick: Function1<*, *>, composer: Composer, changed: Int) =
        show(composer) { app.search.ui.HotSearchSection(header, items, onClick as (String) -> Unit) }

    @JvmStatic
    fun SearchScreen(
        onBack: (() -> Any?)?, openWeb: ((Any?) -> Any?)?, categoryListUI: ((Any?) -> Any?)?,
        categoryItemClick: ((Any?, Any?, Any?, Any?) -> Any?)?, onAuthorClick: ((Any?, Any?, Any?) -> Any?)?,
        model: SearchViewModel?, composer: Composer, changed: Int, defaults: Int,
    ) = show(composer) {
        // Each wrapper returns Unit whatever the callback returns and does nothing when the
        // callback is null.
        val back = { onBack?.invoke(); Unit }
        val web = { url: String -> openWeb?.invoke(url); Unit }
        val list = { query: String -> categoryListUI?.invoke(query); Unit }
        val pick = { a: String, b: String, c: String, d: String -> categoryItemClick?.invoke(a, b, c, d); Unit }
        // Cast rather than wrapped, so a null handler reaches the screen as null.
        val author = onAuthorClick as (@Composable (SearchAuthor) -> Unit)?
        if (model == null) app.search.ui.SearchScreen(back, web, list, pick, author)
        else app.search.ui.SearchScreen(back, web, list, pick, author, model)
    }
}
