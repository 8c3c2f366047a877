package uistate

import cn.belvolix.data.CategoryData

/**
 * 阅读页界面状态: the category tabs ([list], filled by ReadPageLoadCoroutine) and the selected
 * category's books, paged.
 */
data class ReadUiState(
    val list: CategoryData? = null,
    val items: List<Any?>? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val noMoreData: Boolean = false,
    val loadMoreFailed: Boolean = false
) {
    val categoryData: CategoryData? get() = list
}
