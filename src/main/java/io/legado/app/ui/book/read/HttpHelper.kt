package io.legado.app.ui.book.read

import cn.belvolix.net.AppNetworkConfig
import com.google.gson.JsonObject
import io.legado.app.data.entities.Book
import io.legado.app.help.book.BookHelp
import io.legado.app.utils.GSON
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Plain GETs to the backend: a book's file, and the data of an API answer.
 */
object HttpHelper {

    private val client by lazy { OkHttpClient() }

    private fun get(url: String): ByteArray =
        client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("HTTP ${resp.code} $url")
            resp.body?.bytes() ?: ByteArray(0)
        }

    /**
     * The "data" of GET api/<path> on the backend; fails unless resultCode is A00000.
     */
    suspend fun getApiData(path: String): JsonObject = withContext(Dispatchers.IO) {
        val json = GSON.fromJson(String(get(AppNetworkConfig().baseUrl + "api/" + path)), JsonObject::class.java)
        if (json.get("resultCode")?.asString != "A00000") {
            throw IOException(json.get("resultMsg")?.asString ?: "request failed")
        }
        json.getAsJsonObject("data")
    }

    /**
     * Downloads the book file into the book's directory and returns the book, bookUrl the link.
     */
    suspend fun downloadWebBook(webFile: WebFile, scope: CoroutineScope): Book = withContext(Dispatchers.IO) {
        val book = Book(bookUrl = webFile.url, origin = "webDav::", originName = webFile.name, name = webFile.name, bookId = webFile.bookId)
        BookHelp.getBookFile(book).writeBytes(get(webFile.url))
        book
    }
}
