// Stand-in for YouZan spiderman's SaveContentJob (com.youzan.spiderman, not served by any
// registry): writes a text (UTF-8) to a file when SpiderJobManager runs it.
package com.youzan.spiderman.job;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SaveContentJob implements Runnable {
    private final String path;
    private final String content;

    private SaveContentJob(String path, String content) {
        this.path = path;
        this.content = content;
    }

    public static SaveContentJob newJob(String path, String content) {
        return new SaveContentJob(path, content);
    }

    @Override
    public void run() {
        try {
            Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("SaveContentJob", "write " + path, e);
        }
    }
}
