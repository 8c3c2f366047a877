/*
 * Adapts one SeekableByteChannel to libarchive's skip and seek callbacks: each call forwards its
 * arguments plus the held channel to LibArchiveUtils, whose result is returned to libarchive
 * unchanged.
 */
package io.legado.app.utils.compress;

import java.nio.channels.SeekableByteChannel;

import me.zhanghai.android.libarchive.Archive;
import me.zhanghai.android.libarchive.ArchiveException;

public final class ChannelSeekCallback implements Archive.SkipCallback, Archive.SeekCallback {
    /**
     * Shared by both callbacks; this class never closes it, so the caller keeps ownership of the
     * channel.
     */
    public final SeekableByteChannel channel;

    public ChannelSeekCallback(SeekableByteChannel seekableByteChannel) {
        channel = seekableByteChannel;
    }

    @Override // me.zhanghai.android.libarchive.Archive.SeekCallback
    public long onSeek(long offset, Object obj, long length, int whence) throws ArchiveException {
        return LibArchiveUtils.onChannelSeek(channel, offset, obj, length, whence);
    }

    @Override // me.zhanghai.android.libarchive.Archive.SkipCallback
    public long onSkip(long offset, Object obj, long length) throws ArchiveException {
        return LibArchiveUtils.onChannelSkip(channel, offset, obj, length);
    }
}
