// Stand-in for YouZan spiderman's FetchSession (com.youzan.spiderman, not served by any registry):
// one page fetch (FetchingPool keeps one per URL hash), expired a minute after it started. The
// page URL is typed Object so this file needs nothing from the tree.
package com.youzan.spiderman.html;

public class FetchSession {
    private static final long LIFETIME_MS = 60_000L;

    private long startTime = System.currentTimeMillis();

    public FetchSession(Object htmlUrl) {
    }

    public boolean isExpired(long currentTime) {
        return currentTime - startTime > LIFETIME_MS;
    }

    public void reset(long currentTime) {
        startTime = currentTime;
    }
}
