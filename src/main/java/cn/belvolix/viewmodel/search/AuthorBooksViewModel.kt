package cn.belvolix.viewmodel.search

import app.book.impl.BookInterfaceImpl
import app.favorites.ListViewModel
import cn.belvolix.data.Book
import cn.belvolix.data.toBook
import io.legado.app.data.entities.ListData
import request.safeApiCallWithGlobalHandling
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 作者作品列表 ViewModel: one author's books, paged. args[0] is the author id, args[1] an optional
 * keyword within the author's books.
 */
@HiltViewModel
class AuthorBooksViewModel @Inject constructor(val repository: BookInterfaceImpl) : ListViewModel() {

    /** The author's number of books, from the last page loaded. */
    var totalCount = 0
        private set

    override suspend fun fetchPage(pageSize: Int, vararg args: String): ListData<Book>? {
        val authorId = args.getOrNull(0) ?: return null
        val page = safeApiCallWithGlobalHandling {
            repository.api.searchAuthorBooks(authorId, args.getOrNull(1), uiState.value.index, pageSize)
        }?.data ?: return null
        totalCount = page.total
        return ListData(page.list?.map { it.toBook() }, page.currentPage, page.pageSize, page.total, page.totalPage)
    }

    /** The author page's first load (the name and avatar are shown as handed in). */
    @Suppress("UNUSED_PARAMETER")
    fun load(authorId: String, authorName: String, avatarUrl: String?) = search(authorId)

    fun refresh(authorId: String) = refresh(20, authorId)

    fun loadMore(authorId: String) = loadMore(20, authorId)
}
