// Stand-in for YouZan spiderman's FilePath (com.youzan.spiderman, not served by any registry): the
// cache directories, under "spiderman" in the process's temporary directory (the app's cache
// directory on Android).
package com.youzan.spiderman.cache;

import java.io.File;

public class FilePath {
    private static String dir(String name) {
        File dir = new File(new File(System.getProperty("java.io.tmpdir"), "spiderman"), name);
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getPreferenceDir() {
        return dir("pref");
    }

    public static String getHtmlHeaderPath() {
        return dir("html_header");
    }

    public static String getHtmlContentPath() {
        return dir("html_content");
    }
}
