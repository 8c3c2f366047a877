package io.legado.app.ui.book.toc

import android.app.Application
import io.legado.app.base.BaseViewModel
import io.legado.app.data.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The contents of the open book: its chapters, less the hidden ones, as rows of the contents popup.
 */
class TocViewModel(application: Application) : BaseViewModel(application) {

    var bookUrl: String = ""

    fun initData(bookUrl: String) {
        this.bookUrl = bookUrl
    }

    fun chapterListFlow(): Flow<List<ListItem>> = flow<List<ListItem>> {
        emit(appDb.bookChapterDao.getChapterList(bookUrl)
            .filter { it.title != "hide-章节" }
            .map { ChapterItem(it) })
    }.flowOn(Dispatchers.IO)
}
