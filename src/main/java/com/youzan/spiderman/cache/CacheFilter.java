/*
 * Decides whether a resource URL or a page URL may be served from the local cache. The allow-lists
 * for host, scheme, page host and extension are copied once from fixed constants. The two
 * block-lists, for extensions and resource paths, start from the saved remote configuration and
 * can grow at runtime. isSupport needs a URL to pass every allow-list and miss both block-lists,
 * while isSupportHtml checks only page host, scheme and extension.
 */
package com.youzan.spiderman.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.youzan.spiderman.html.HtmlUrl;
import com.youzan.spiderman.remote.config.ConfigPref;
import com.youzan.spiderman.utils.Stone;
import com.youzan.spiderman.utils.StringUtils;
import com.youzan.spiderman.utils.UriUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 资源缓存过滤器
 */

public class CacheFilter {

    /**
     * Key of the preference file the block-lists are read from, so they start as whatever
     * configuration was last saved under this name.
     */
    private static final String CONFIG_PREF = "config_pref";

    private Set<String> supportHost = null;// 缓存有效访问源(host)集合
    private Set<String> supportScheme = null;// 缓存有效访问协议(scheme)集合
    private Set<String> supportExtend = null;// 缓存有效访问文件后缀(.*)集合
    private Set<String> ignoreExtend = null;// 缓存忽略访问文件后缀(.*)集合
    private Set<String> ignoreResources = null;// 缓存忽略资源集合
    private Set<String> supportHtmlHost = null;// 页面缓存有效访问源(host)集合


    /**
     * Runs once, on the first getInstance call, and reads the preference file synchronously on
     * that caller's thread.
     */
    private CacheFilter() {
        supportHost = new HashSet<>(Arrays.asList(Stone.SUPPORTED_HOST));
        supportScheme = new HashSet<>(Arrays.asList(Stone.SUPPORTED_SCHEME));
        supportExtend = new HashSet<>(Arrays.asList(Stone.SUPPORTED_EXTEND));
        supportHtmlHost = new HashSet<>(Arrays.asList(Stone.SUPPORTED_HTML_HOST));
        loadIgnoreExtend();
        loadIgnoreResources();
    }

    public static CacheFilter getInstance() {
        return CacheFilterHolder.sInstance;
    }

    /**
     * The JVM sets sInstance only when this holder class is first used, so creation is lazy and
     * happens once without explicit locking.
     */
    public static class CacheFilterHolder {
        static CacheFilter sInstance = new CacheFilter();

        private CacheFilterHolder() {
        }
    }

    /**
     * 返回是否未被忽略的标识
     * 即后缀和资源均不在黑名单中
     *
     * @param extend 文件后缀名
     * @param resource 资源路径
     * @return 未被忽略的标识
     */
    private boolean isNotIgnore(String extend, String resource) {
        // Both checks are exact, case-sensitive set lookups; a null extension or path simply
        // misses the set and counts as not ignored.
        return !ignoreExtend.contains(extend) && !ignoreResources.contains(resource);
    }

    /**
     * 判断后缀、host、scheme是否都在支持的集合内
     */
    private boolean isSupportUrl(String extend, String host, String scheme) {
        // A null or empty extension is rejected first, so a URL without a file suffix is never
        // taken over as a resource, whatever its host and scheme.
        return !TextUtils.isEmpty(extend) && supportExtend.contains(extend)
                && supportHost.contains(host) && supportScheme.contains(scheme);
    }

    private void loadIgnoreExtend() {
        if (ignoreExtend == null) {
            ignoreExtend = new HashSet<>();
            // load falls back to a new default instance when the file is missing or unparsable, so
            // this null check only catches a failed instantiation; a null list is skipped below.
            ConfigPref configPref = CachePreference.load(ConfigPref.class, CONFIG_PREF);
            if (configPref != null) {
                List<String> ignoreExtension = configPref.getConfigEntity().getConfig()
                        .getResourceConfig().getIgnoreExtension();
                if (ignoreExtension != null) {
                    ignoreExtend.addAll(ignoreExtension);
                }
            }
        }
    }

    private void loadIgnoreResources() {
        if (ignoreResources == null) {
            ignoreResources = new HashSet<>();
            ConfigPref configPref = CachePreference.load(ConfigPref.class, CONFIG_PREF);
            if (configPref != null) {
                List<String> ignoreResource = configPref.getConfigEntity().getConfig()
                        .getResourceConfig().getIgnoreResource();
                if (ignoreResource != null) {
                    ignoreResources.addAll(ignoreResource);
                }
            }
        }
    }

    /**
     * 往缓存忽略后缀名黑名单中添加缓存忽略黑名单
     *
     * @param ignoreExtends 黑名单文件后缀名
     */
    public void addIgnoreExtends(List<String> ignoreExtends) {
        // Entries merge into the set, so duplicates collapse; a null list makes addAll throw
        // NullPointerException. Additions are held only in memory.
        ignoreExtend.addAll(ignoreExtends);
    }

    /**
     * 往缓存忽略资源名单中添加缓存忽略资源黑名单
     *
     * @param ignoreResource 黑名单资源
     */
    public void addIgnoreResources(List<String> ignoreResource) {
        ignoreResources.addAll(ignoreResource);
    }

    /**
     * 判断当前url是否支持接管
     *
     * @param cacheUrl 当前url
     * @return 支持接管的标识
     */
    public boolean isSupport(CacheUrl cacheUrl) {
        String extend = cacheUrl.getExtend();
        Uri uri = cacheUrl.getUri();
        // Example: for extension "js" on an allowed host and scheme, the result is true unless
        // "js" is block-listed or the URI path, say "/static/a.js", is in ignoreResources.
        return isSupportUrl(extend, uri.getHost(), uri.getScheme())
                && isNotIgnore(extend, uri.getPath());
    }


    public boolean isSupportHtml(HtmlUrl htmlUrl) {
        Uri uri = htmlUrl.getUri();
        // Pages use their own host set but share the scheme set with resources.
        if (supportHtmlHost.contains(uri.getHost()) && supportScheme.contains(uri.getScheme())) {
            String uriExtend = UriUtil.getUriExtend(uri);
            // Only a missing extension or exactly "html" or "htm" passes, so "php" or an
            // upper-case "HTML" is refused.
            if (StringUtils.isEmpty(uriExtend) || uriExtend.equals("html") || uriExtend
                    .equals("htm")) {
                return true;
            }
        }
        return false;
    }
}
