/*
 * Rebuilds a cached page response from disk for a stored page record. The header file and the
 * content file share the record's hash as their name in two separate directories. The header is
 * read first and parsed from JSON, and a missing or unparsable header ends the attempt early. The
 * content bytes and the stored charset then form the response. Every failure path returns null and
 * throws nothing.
 */
package com.youzan.spiderman.html;

import com.google.gson.JsonParseException;
import com.youzan.spiderman.cache.FilePath;
import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 本地内容拦截器
 *
 */

public class FetchInterceptor {

    private static final String TAG = "FetchInterceptor";

    /**
     * 从file读取文件数据
     * new一个新的HtmlResponse对象
     */
    public static HtmlResponse fetchLocal(HtmlData htmlData, HtmlUrl htmlUrl) {
        HtmlHeader responseHeader = null;
        File header = new File(FilePath.getHtmlHeaderPath(), htmlData.getHash());
        // No header file means nothing was cached for this hash, so the content file is not even
        // opened.
        if (!header.exists()) {
            return null;
        }

        //读取header
        try {
            String json = FileUtil.getFileContent(header);
            responseHeader = HtmlHeader.fromJson(json);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }

        // Covers both a read or parse exception and a parser that returned null.
        if (responseHeader == null) {
            return null;
        }

        File content = new File(FilePath.getHtmlContentPath(), htmlData.getHash());
        //读取内容
        try {
            // A missing content file raises FileNotFoundException, an IOException, so it is logged
            // and null is returned like any other read failure.
            byte[] localData = FetchHelper.readRemoteStream(new FileInputStream(content));
            if (localData != null) {
                return new HtmlResponse(responseHeader.getHeaders(), localData, htmlData.getCharset());
            }
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
        return null;
    }
}
