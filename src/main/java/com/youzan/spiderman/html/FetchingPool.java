package com.youzan.spiderman.html;

import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 单例请求会话对象缓存池
 * 过期了的会话，更新当前时间
 */

public class FetchingPool {

    /**
     * Keyed by the URL's MD5 hash, so two HtmlUrl objects for the same string share one session.
     */
    private ConcurrentHashMap<String, FetchSession> mFetchingMap = new ConcurrentHashMap<>();

    private FetchingPool() {

    }

    public static FetchingPool getInstance() {
        return FetchingPoolHolder.sInstance;
    }

    public static class FetchingPoolHolder {
        static FetchingPool sInstance = new FetchingPool();

        private FetchingPoolHolder() {
        }
    }

    /**
     * 获取请求会话
     * 如果会话池里存在（key=hash），拿出来验证是否过期
     * 过期了重置实现
     */
    public synchronized FetchSession acquireSession(HtmlUrl htmlUrl) {
        // Synchronized so that two callers for the same URL cannot each create and put a separate
        // session, and expiry checks and resets don't interleave.
        FetchSession fetchSession = mFetchingMap.get(htmlUrl.getHash());
        if (fetchSession == null) {
            fetchSession = new FetchSession(htmlUrl);

            mFetchingMap.put(htmlUrl.getHash(), fetchSession);
        } else {
            long currentTime = System.currentTimeMillis();
            // An expired session is reused by resetting it to the current time instead of
            // replacing it, so any holder of the old reference sees the reset.
            if (fetchSession.isExpired(currentTime)) {
                fetchSession.reset(currentTime);
            }
        }

        return fetchSession;
    }

    /**
     * Unlike acquireSession, this neither creates nor refreshes a session, so it may return null
     * or an expired one.
     */
    public FetchSession get(HtmlUrl htmlUrl) {
        return mFetchingMap.get(htmlUrl.getHash());
    }

    public boolean has(HtmlUrl htmlUrl) {
        return mFetchingMap.containsKey(htmlUrl.getHash());
    }

    public FetchSession remove(HtmlUrl htmlUrl) {
        return mFetchingMap.remove(htmlUrl.getHash());
    }
}
