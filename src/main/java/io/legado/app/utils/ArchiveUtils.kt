package io.legado.app.utils

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.compress.archivers.ArchiveInputStream
import org.apache.commons.compress.archivers.ArchiveStreamFactory
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import org.apache.commons.compress.compressors.CompressorStreamFactory
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel
import splitties.init.appCtx
import java.io.BufferedInputStream
import java.io.InputStream

/**
 * Reads archives (zip, 7z, tar and its gzip/bzip2/xz forms) with commons-compress, which
 * stands in for libarchive: its native code can't load on the JVM.
 */
object ArchiveUtils {

    /** The names of the archive's file entries that [filter] accepts. */
    suspend fun getArchiveFilesName(uri: Uri, filter: ((String) -> Boolean)? = null): List<String> =
        withContext(Dispatchers.IO) {
            val names = ArrayList<String>()
            openStream(uri).use { input ->
                val bytes = input.readBytes()
                if (bytes.size > 6 && bytes[0] == '7'.code.toByte() && bytes[1] == 'z'.code.toByte()) {
                    SevenZFile.builder().setSeekableByteChannel(SeekableInMemoryByteChannel(bytes)).get().use { file ->
                        file.entries.filter { !it.isDirectory }.mapTo(names) { it.name }
                    }
                } else {
                    archiveStream(bytes.inputStream()).use { archive ->
                        generateSequence { archive.nextEntry }.filter { !it.isDirectory }.mapTo(names) { it.name }
                    }
                }
            }
            names.filter { filter?.invoke(it) ?: true }
        }

    private fun openStream(uri: Uri): InputStream =
        if (uri.scheme == null || uri.scheme == "file") java.io.File(uri.path!!).inputStream()
        else appCtx.contentResolver.openInputStream(uri)!!

    /** An archive stream over [input], first taking off a gzip/bzip2/xz layer when there is one. */
    private fun archiveStream(input: InputStream): ArchiveInputStream<*> {
        val buffered = BufferedInputStream(input)
        val plain = runCatching {
            BufferedInputStream(CompressorStreamFactory().createCompressorInputStream(buffered))
        }.getOrElse { buffered }
        return ArchiveStreamFactory().createArchiveInputStream(plain)
    }
}
