/*
 * Holds the state of an EBML element reader and reads fixed-width big-endian unsigned integers
 * from an ExtractorInput through a reused scratch buffer.
 */
package ebml.reader;

import java.util.ArrayDeque;

import androidx.media3.extractor.mkv.EbmlProcessor;
import androidx.media3.extractor.ExtractorInput;

public final class EbmlReader {
    public EbmlProcessor currentElement;
    public final EbmlVarint varintReader = new EbmlVarint();
    public final ArrayDeque elementStack = new ArrayDeque();
    public long elementSize;
    public final byte[] scratch = new byte[8];
    public int idLength;
    public int sizeLength;

    public final long readBigEndian(ExtractorInput reader, int byteSize) throws java.io.IOException {
        byte[] bytes = this.scratch;
        reader.readFully(bytes, 0, byteSize, false);
        long variable = 0L;

        // Each byte is masked to 0..255 and shifted in, so bytes 0x01 0x02 give 258. byteSize must
        // not exceed 8, the scratch length.
        for(int i = 0; i < byteSize; ++i) {
            variable = variable << 8 | (long)(bytes[i] & 255);
        }

        return variable;
    }
}
