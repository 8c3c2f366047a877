package io.legado.app.utils

import android.app.Application
import android.net.Uri
import io.legado.app.data.entities.Book
import io.legado.app.help.book.BookHelp
import io.legado.app.model.localBook.LocalBookUtils
import io.legado.app.ui.book.read.archiveFiles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// Importing an archive book: the zip's entries are read with commons-compress (libarchive's
// native code can't load here) and only the txt books are offered. A txt book's chapters are cut
// by the first rule of txtTocRule.json that its text matches.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArchiveUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun listsTheTxtBooksOfAZip() {
        val zip = tmp.newFile("books.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            for (name in listOf("春雨.txt", "cover.jpg", "sub/夏蝉.TXT")) {
                out.putNextEntry(ZipEntry(name))
                out.write("正文".toByteArray())
                out.closeEntry()
            }
        }
        assertEquals(listOf("春雨.txt", "sub/夏蝉.TXT"), runBlocking { archiveFiles(Uri.fromFile(zip)) })
    }

    @Test
    fun txtChaptersAreCutByTheRuleThatFits() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        val book = Book(bookUrl = "rain.txt", name = "rain", bookId = "local-rain")
        BookHelp.getBookFile(book).writeText("序\nChapter 1 Rain\n雨落了。\nChapter 2 Cicadas\n蝉鸣了。\n")
        val chapters = LocalBookUtils.getChapterList(book)
        assertEquals(listOf("前言", "Chapter 1 Rain", "Chapter 2 Cicadas"), chapters.map { it.title })
        assertEquals("蝉鸣了。", LocalBookUtils.getContent(book, chapters[2]))
    }
}
