package io.legado.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.net.AppNetworkConfig
import io.legado.app.constant.AppConst
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The reader's hold on the app: the backend (bookInterfaceImpl), the session values the reader
 * shows (token, share prefixes, hide-note flag) and the broadcast that tells the app's screens a
 * book or note changed.
 */
class InitManager {

    var context: Context? = null
    var token: String = ""
    var bookInterfaceImpl: BookInterfaceImpl? = null

    /** Keeps the application context and builds the backend the first time, as the app does. */
    fun init(context: Context) {
        val appContext = context.applicationContext ?: context
        this.context = appContext
        if (bookInterfaceImpl == null) {
            val client = NetworkFactory.createOkHttpClient(AppNetworkConfig(), listOf(NetworkInterceptor(appContext)))
            val retrofit = NetworkFactory.createRetrofit(AppNetworkConfig(), client, true)
            bookInterfaceImpl = BookInterfaceImpl(retrofit.create(ReadingApi::class.java))
        }
    }

    /** Takes the session token and the share-link prefixes of the app config. */
    fun initInfo(token: String, bookSharePrefix: String?, articleSharePrefix: String?, noteSharePrefix: String?) {
        this.token = token
        AppConst.bookSharePrefix = bookSharePrefix
        AppConst.articleSharePrefix = articleSharePrefix
        AppConst.noteSharePrefix = noteSharePrefix
    }

    /** 1 hides other readers' notes in the reader, 0 shows them (the user's config). */
    fun initHideNote(hideNote: Int) {
        AppConst.hideNote = hideNote
    }

    /**
     * Tells the app's screens that favourites or notes changed (type 1 from the book side, 0 from
     * the Me page); MainActivity listens for this action and recomposes.
     */
    fun sendBroadcast(context: Context, type: Int) {
        val intent = Intent(COLLECT_NOTE_ACTION)
        intent.putExtra("type", type)
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /** The books downloaded to the device (state 1), for the Me page's download list. */
    suspend fun downLoadAll(): List<Book> = withContext(Dispatchers.IO) {
        appDb.bookDao.all.filter { it.state == 1 }
    }

    /** Where a book's file lies on the device: its content uri, or its path as a file uri. */
    fun bookLocalUri(book: Book): Uri =
        if (book.bookUrl.startsWith("content://")) Uri.parse(book.bookUrl) else Uri.fromFile(File(book.bookUrl))

    companion object {
        const val COLLECT_NOTE_ACTION = "com.duku.collect_note"

        @JvmField
        val instance: InitManager = InitManager()

        @JvmStatic
        fun getInstance(): InitManager = instance
    }
}
