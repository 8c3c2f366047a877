/*
 * Wraps an OkHttp response for a page request so it can be streamed and cached. The constructor
 * converts the headers to a header record and builds a page record stamped with the current time,
 * the URL's hash and string, no content yet and the charset taken from the body. getInputStream
 * then unwraps gzip when the Content-Encoding header says so. It returns an HtmlInputStream that
 * carries the header, the record and the given cache writer, presumably for recording the page as
 * it is read. isRedirect lets callers spot 3xx replies that should not be cached as content.
 */
package com.youzan.spiderman.html;

import com.youzan.spiderman.utils.Logger;
import com.youzan.spiderman.utils.OkHttpUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp请求的Response
 *
 */

public class HttpResponse {

    private static final String TAG = "HttpResponse";

    private HtmlUrl mHtmlUrl;

    private ResponseBody mResponseBody;

    private HtmlHeader mResponseHeader;

    private Headers mHeaders;

    private Response mResponse;

    private HtmlData mHtmlData;

    /**
     * StatusLine    状态行
     * Message Header    消息报头
     * Response Header    响应报头
     * Entity Header    实体报头
     * Entity Body    实体主体
     */

    public HttpResponse(HtmlUrl htmlUrl, Headers headers, Response response) {
        this.mHtmlUrl = htmlUrl;
        // The multimap keeps every value of a repeated header, such as several Set-Cookie lines.
        this.mResponseHeader = HtmlHeader.fromMapList(headers.toMultimap());
        this.mHeaders = headers;
        this.mResponse = response;
        //个人理解，相当于inputstream，获取网络数据都是inputstream
        this.mResponseBody = response.body();

        //解析编码格式
        Charset charset = OkHttpUtil.getContentCharset(mResponseBody);
        // The content slot starts null; the charset name is fixed here, when the record is
        // created.
        this.mHtmlData = new HtmlData(System.currentTimeMillis(), mHtmlUrl.getHash(), mHtmlUrl.getStrUrl(),
                null, charset.name());
    }

    public boolean isRedirect() {
        // Only 300, 301, 302, 303, 307 and 308 count; 304 Not Modified is not a redirect here.
        switch (mResponse.code()) {
            case 300:
            case 301:
            case 302:
            case 303:
            case 307:
            case 308:
                return true;
        }
        return false;
    }

    public HtmlData getHtmlData() {
        return mHtmlData;
    }

    public HtmlInputStream getInputStream(HtmlCacheWriter htmlCacheWriter) {
        if (mResponseBody == null) { return null; }

        InputStream in = mResponseBody.byteStream();
        if (in == null) { return null; }

        BufferedInputStream bis = null;
        // Uses the headers passed in, not the response's own, and the match ignores case, so
        // "GZIP" also unwraps.
        if ("gzip".equalsIgnoreCase(mHeaders.get("Content-Encoding"))) {
            try {
                // GZIPInputStream reads the gzip header at once, so a body that is not gzip fails
                // here and the method returns null.
                bis = new BufferedInputStream(new GZIPInputStream(in));
            } catch (IOException e) {
                Logger.e(TAG, e);
            }
        } else {
            bis = new BufferedInputStream(in);
        }

        if (bis != null) {
            // The body stream is read only once, so each call consumes the same underlying stream.
            return new HtmlInputStream(mResponseHeader, mHtmlData, bis, htmlCacheWriter);
        } else {
            return null;
        }
    }

    public HtmlHeader getResponseHeader() {
        return mResponseHeader;
    }
}
