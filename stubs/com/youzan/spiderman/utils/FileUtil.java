// Stand-in for YouZan spiderman's FileUtil (com.youzan.spiderman, not served by any registry): a
// file's text (UTF-8).
package com.youzan.spiderman.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {
    public static String getFileContent(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static String getFileContent(String path) throws IOException {
        return getFileContent(new File(path));
    }
}
