// Stand-in for YouZan spiderman's FetchHelper (com.youzan.spiderman, not served by any registry):
// reads a stream to its end and closes it.
package com.youzan.spiderman.html;

import java.io.IOException;
import java.io.InputStream;

public class FetchHelper {
    public static byte[] readRemoteStream(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
