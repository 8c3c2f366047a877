/*
 * Reads EBML variable-length integers, whose first byte's leading set bit gives the total length
 * in bytes. readVarint reads that byte, gets the length from findLengthMask and reads the rest.
 * decodeValue then assembles the big-endian value, optionally clearing the marker bit. length and
 * stage persist between calls so an interrupted read can resume.
 */
package ebml.reader;

import androidx.media3.extractor.ExtractorInput;

public final class EbmlVarint {
    public static final long[] lengthMasks = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
    public int length;
    public int stage;
    public final byte[] buffer = new byte[8];

    public static long decodeValue(boolean removeLength, int varintLength, byte[] buffer) {
        long value = (long)(buffer[0] & 255);
        if (removeLength) {
            // With removeLength the marker bit is cleared. Bytes 0x40 0x05 at length 2 decode to
            // 5, or to 16389 if the marker is kept.
            value &= (long)(~lengthMasks[varintLength - 1]);
        }

        for(int i = 1; i < varintLength; ++i) {
            value = value << 8 | (long)(buffer[i] & 255);
        }

        return value;
    }

    // Returns the varint length given by the first set bit, or -1 if no bit is set
    public static int findLengthMask(int value) {
        int index = 0;

        while(index < 8) {
            // index is incremented before the return, so the result is 1-based: 0x80 gives 1, 0x40
            // gives 2, 0x01 gives 8.
            long mask = lengthMasks[index] & value;
            index++;
            if (mask != 0L) {
                return index;
            }
        }

        return -1;
    }

    // Returns -1 at the end of input and -2 when the varint is longer than maxLength
    public final long readVarint(ExtractorInput reader, boolean allowEndOfInput, boolean removeLength, int maxLength) throws java.io.IOException {
        int firstByte;
        if (this.stage == 0) {
            if (!reader.readFully(this.buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }

            byte[] bytes = this.buffer;
            firstByte = bytes[0] & 255;
            this.length = findLengthMask(firstByte);

            if (this.length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }

            // Stage 1 is saved before the rest is read. If that read throws, a later call skips
            // the first byte and reuses the stored length.
            this.stage = 1;
        }

        byte[] bytes = this.buffer;
        if (this.length > maxLength) {
            // An oversized varint leaves its first byte consumed and the remaining bytes unread.
            this.stage = 0;
            return -2L;
        } else {
            if (this.length != 1) {
                reader.readFully(bytes, 1, this.length - 1, false);
            }

            this.stage = 0;
            return decodeValue(removeLength, this.length, bytes);
        }
    }

    public EbmlVarint() {
    }
}
