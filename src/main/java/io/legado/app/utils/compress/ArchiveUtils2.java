/*
 * seekTo moves a channel's position and lets IOException propagate; localesEqual calls equals on
 * the LocaleList, so a null other yields false.
 */
package io.legado.app.utils.compress;

import android.os.LocaleList;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

public abstract class ArchiveUtils2 {

    public static void seekTo(SeekableByteChannel seekableByteChannel, long position) throws IOException {
        seekableByteChannel.position(position);
    }

    public static boolean localesEqual(Object other, LocaleList localeList) {
        return localeList.equals(other);
    }
}
