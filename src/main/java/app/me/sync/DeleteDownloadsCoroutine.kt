/*
 * Deletes each download in turn: a book loses its database row and then its local file, while an
 * audio item is removed from the view model's music database.
 */
package app.me.sync

import cn.belvolix.data.DownloadItem
import cn.belvolix.viewmodel.me.DownloadViewModel
import io.legado.app.InitManager
import io.legado.app.data.appDb
import java.io.File

suspend fun DeleteDownloadsCoroutine(items : List<DownloadItem>,mViewModel : DownloadViewModel){
    for (item in items) {
        when (item) {
            is DownloadItem.BookItem -> {
                appDb.bookDao.delete(item.book)
                val bookUri = InitManager.getInstance().bookLocalUri(item.book)
                // A URI with any other scheme throws here, after the book row is already deleted,
                // and every later item is skipped.
                require(bookUri.scheme == "file") { "Uri lacks 'file' scheme: $bookUri" }
                val path = requireNotNull(bookUri.path) { "Uri path is null: $bookUri" }
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }

            is DownloadItem.AudioItem -> {
                mViewModel.musicDatabase.delete(item.song)
            }
        }
    }
}
