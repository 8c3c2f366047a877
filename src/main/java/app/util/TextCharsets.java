package app.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

/**
 * 字符集
 */
public abstract class TextCharsets {

    /**
     * Built-in constant, so unlike the GBK probe below it cannot throw for a missing charset.
     */
    public static final Charset UTF_8;

    static {
        Charset latin1 = StandardCharsets.ISO_8859_1;
        UTF_8 = StandardCharsets.UTF_8;

        // Probes whether GBK is supported; the result is not kept
        try {
            Charset.forName("GBK");
        } catch (UnsupportedCharsetException e) {
        }

    }

}
