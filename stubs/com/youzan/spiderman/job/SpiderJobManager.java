// Stand-in for YouZan spiderman's SpiderJobManager (com.youzan.spiderman, not served by any
// registry): runs the jobs added, one at a time in order, on a background thread.
package com.youzan.spiderman.job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpiderJobManager {
    private static final SpiderJobManager INSTANCE = new SpiderJobManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "spiderman-jobs");
        thread.setDaemon(true);
        return thread;
    });

    public static SpiderJobManager getInstance() {
        return INSTANCE;
    }

    public void add(Runnable job) {
        executor.execute(job);
    }
}
