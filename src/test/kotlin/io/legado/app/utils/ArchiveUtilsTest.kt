package io.legado.app.utils

import android.app.Application
import android.net.Uri
import io.legado.app.ui.book.read.archiveFiles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// Importing an archive book: the zip's entries are read with commons-compress (libarchive's
// native code can't load here) and only the txt books are offered.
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
}
