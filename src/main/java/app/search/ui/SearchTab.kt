package app.search.ui

/**
 * The search result tabs, in the order of the tab row's labels (全部, 标题, 全文, 作者, 栏目):
 * screens index the tabs by ordinal. [value] names the tab in the view model's log lines.
 */
enum class SearchTab(val value: String) {
    ALL("all"),
    TITLE("title"),
    FULL_TEXT("fullText"),
    AUTHOR("author"),
    CATEGORY("category")
}

/** The screen's name for the same tabs. */
typealias SearchType = SearchTab
