package cn.belvolix.viewmodel.search

import app.book.impl.BookInterfaceImpl
import app.favorites.ListViewModel
import cn.belvolix.data.Book
import cn.belvolix.data.toBook
import io.legado.app.data.entities.ListData
import request.safeApiCallWithGlobalHandling

/**
 * 作者作品列表 ViewModel: one author's books, paged. args[0] is the author id, args[1] an optional
 * keyword within the author's books.
 */
class AuthorBooksViewModel(val repository: BookInterfaceImpl) : ListViewModel() {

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
}
