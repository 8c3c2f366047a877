package io.legado.app.utils.compress

import java.nio.channels.SeekableByteChannel

/**
 * libarchive's seek and skip callbacks over a SeekableByteChannel (the client data), in plain
 * NIO: libarchive's native code can't load on the JVM (the archives themselves are read by
 * commons-compress in ArchiveUtils).
 */
object LibArchiveUtils {
    private const val SEEK_SET = 0
    private const val SEEK_CUR = 1
    private const val SEEK_END = 2

    @JvmStatic
    fun onArchiveSeek(archive: Long, clientData: Any?, offset: Long, whence: Int): Long =
        onChannelSeek(clientData as SeekableByteChannel, archive, clientData, offset, whence)

    @JvmStatic
    fun onArchiveSkip(archive: Long, clientData: Any?, request: Long): Long =
        onChannelSkip(clientData as SeekableByteChannel, archive, clientData, request)

    /** Moves the channel to [offset] from the start, the current place or the end; returns the new place. */
    @JvmStatic
    fun onChannelSeek(channel: SeekableByteChannel, archive: Long, clientData: Any?, offset: Long, whence: Int): Long {
        val base = when (whence) {
            SEEK_SET -> 0L
            SEEK_CUR -> channel.position()
            SEEK_END -> channel.size()
            else -> throw IllegalArgumentException("whence $whence")
        }
        ArchiveUtils2.seekTo(channel, base + offset)
        return channel.position()
    }

    /** Skips up to [request] bytes; returns how many were skipped. */
    @JvmStatic
    fun onChannelSkip(channel: SeekableByteChannel, archive: Long, clientData: Any?, request: Long): Long {
        val start = channel.position()
        ArchiveUtils2.seekTo(channel, minOf(start + request, channel.size()))
        return channel.position() - start
    }
}
