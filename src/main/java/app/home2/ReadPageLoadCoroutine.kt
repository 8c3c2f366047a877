/*
 * Loads the read page's first data by running five fetches at once in the given scope and awaiting
 * them in launch order. Their tab and filter lists are turned into CategoryItem lists and combined
 * into one CategoryData. If the first latest tab has an id, it is selected and the first page load
 * starts. The CategoryData is then written into the view model's edit state.
 */
package app.home2

import cn.belvolix.data.BaseData
import cn.belvolix.data.CategoryData
import cn.belvolix.data.CategoryItem
import cn.belvolix.data.HomeData
import cn.belvolix.data.ReadFilterData
import cn.belvolix.viewmodel.home.ReadViewModel
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.async

/**
 * 阅读页初始化加载协程。
 */
class ReadPageLoadCoroutine(
    val viewModel: ReadViewModel
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        // Launch all loads asynchronously
        val latestMookCoroutine = scope.async { ReadLatestMookFetch(viewModel).fetch() }
        val specialMookCoroutine = scope.async { ReadSpecialMookFetch(viewModel).fetch() }
        val fetchCoroutine = scope.async { ReadFetchCoroutine(viewModel).invoke(this) }
        val columnCoroutine = scope.async { ReadColumnFetchRunner(viewModel).run() }
        val defaultCoroutine = scope.async { ReadDefaultFetch(viewModel).fetch() }

        // Await all tasks in launch order
        val latestMookData = latestMookCoroutine.await() as BaseData<*>?
        val latestMookHomeData = latestMookData?.data as HomeData?

        val specialMookData = specialMookCoroutine.await() as BaseData<*>?
        val specialMookHomeData = specialMookData?.data as HomeData?

        val readFetchData = fetchCoroutine.await() as BaseData<*>?
        val readFetchData2 = readFetchData?.data as HomeData?

        val columnFetchData = columnCoroutine.await() as BaseData<*>?
        val columnFetchHomeData = columnFetchData?.data as HomeData?

        val readDefaultData = defaultCoroutine.await() as BaseData<*>?
        val readFilterData = readDefaultData?.data as ReadFilterData?

        // 最新刊tab列表
        val latestTabList = latestMookHomeData?.categorySecondTabList

        // 精选tab列表
        val specialTabList = specialMookHomeData?.categorySecondTabList

        // 阅读页filterdata
        val pageSecondCategoryFilterTabList = readFetchData2?.pageSecondCategoryFilterTabList

        // 阅读专栏tab列表
        val columnSecondTabs = columnFetchHomeData?.categorySecondTabList

        // AllTagdata构築
        val allData = ReadViewModel.addAllItem(ReadViewModel.toItems(latestTabList), false)
        val allSpecial = ReadViewModel.addAllItem(ReadViewModel.toItems(specialTabList), false)

        // Each filter tab becomes one item whose id joins its second category ids with commas,
        // e.g. ids 3 and 7 give "3,7". A tab without a second category list gets a null id.
        val pageSecondCategoryFilterList: List<CategoryItem> = pageSecondCategoryFilterTabList?.map { item ->
            CategoryItem(
                id = item.categorySecondTabList?.joinToString(",") { it.secondCategoryId.toString() },
                name = item.subTabName
            )
        } ?: emptyList()

        val columnSelectList = ReadViewModel.toItems(columnSecondTabs)

        // Each year string serves as both id and name. A missing filter response or year list
        // gives an empty list, which still goes to addAllItem.
        val publicationYearItems = readFilterData?.run {
            publicationYearList?.map { year ->
                CategoryItem(id = year, name = year)
            } ?: emptyList()
        } ?: emptyList()

        val defaultYearList = ReadViewModel.addAllItem(publicationYearItems, true)
        val bookTypeList = readFilterData?.run {
            this.bookTypeList?.map { bookType ->
                CategoryItem(
                    id = bookType.bookTypeId,
                    name = bookType.bookTypeName
                )
            } ?: emptyList()
        } ?: emptyList()

        // specialSecondTabList keeps the raw special tab list, while the other fields take
        // converted item lists.
        val categoryDataCheck = CategoryData(
            latestTabList = allData,
            specialTabList = allSpecial,
            totalTabList = pageSecondCategoryFilterList,
            columnTabList = columnSelectList,
            readLatestTabList = defaultYearList,
            readRecommendTabList = bookTypeList,
            specialSecondTabList = specialTabList
        )

        val firstLatestItem = categoryDataCheck.latestTabList?.get(0)
        // The page load runs only when the first latest item has a non-null id. That id becomes
        // secondCategoryId, and page "1" is requested before the edit state is updated.
        val firstId = firstLatestItem?.id
        firstId?.let {
            // デフォルト選択第一个标签
            categoryDataCheck.secondSelectCategoryItem = categoryDataCheck.latestTabList!![0]

            // 触发首次页面数据加载
            viewModel.loadPage(
                titleId = null,
                secondCategoryId = firstId,
                currentPage = "1",
                pageType = null,
                year = null
            )
        }

        // 更新UIStatus
        do {
            // The loop retries until compareAndSet succeeds, so only list is replaced and a
            // concurrent change to other fields is not overwritten.
            val editState = viewModel.editState
            val old = editState.value
        } while (!editState.compareAndSet(old, old.copy(list = categoryDataCheck)))
    }
}
