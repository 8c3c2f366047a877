package app.ui

import app.favorites.EditState
import cn.belvolix.data.Book

/**
 * The tag screen's names for the list state it reads: the books found so far, the first load,
 * a pull to refresh, a load that came back with no list, and no further page.
 */
val EditState.books: List<Book> get() = list.orEmpty().filterIsInstance<Book>()

val EditState.isLoading: Boolean get() = request

val EditState.isRefreshing: Boolean get() = refreshing

val EditState.isError: Boolean get() = requestFinish && list == null

val EditState.isFinished: Boolean get() = !loadMore
