/*
 * Persists any object as JSON in a per-key file under the preference directory and reads it back
 * as a typed instance. flush only queues the write on the job manager, so a load right after it
 * may still see the old content. load never reports failure: on a missing or bad file it returns a
 * default instance built by the no-argument constructor.
 */
package com.youzan.spiderman.cache;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.youzan.spiderman.job.SaveContentJob;
import com.youzan.spiderman.job.SpiderJobManager;
import com.youzan.spiderman.utils.FileUtil;
import com.youzan.spiderman.utils.JsonUtil;
import com.youzan.spiderman.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * 基于json和file实现的简单配置类
 */

public class CachePreference {

    private static final String TAG = "CachePreference";

    /**
     * 异步将数据写入配置文件，key为配置文件名
     * 查找file文件映射路径，没有就新建
     * json字符串
     * 消息管理器异步加入队列
     */
    public static <T> void flush(T data, String key) {
        // A null or empty key or null data is ignored silently, with no file created.
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }

        File preferenceDir = new File(FilePath.getPreferenceDir());
        if (!preferenceDir.exists()) {
            // mkdir creates only the last directory level, so if it fails the write is dropped
            // without an error.
            if (!preferenceDir.mkdir()) {
                return;
            }
        }

        File pref = new File(FilePath.getPreferenceDir(), key);
        if (!pref.exists()) {
            try {
                // A false return means the file already exists, and the method then returns before
                // writing; an IOException is only printed and the write still goes ahead.
                if (!pref.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            Type type = new TypeToken<T>() {
            }.getType();
            String json = JsonUtil.toJson(data, type);
            // Hands the JSON to a background job, so the caller returns before the content reaches
            // disk.
            SaveContentJob saveContentJob = SaveContentJob.newJob(pref.getPath(), json);
            SpiderJobManager.getInstance().add(saveContentJob);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 映射file，读文件内容，json转换成需要的文件
     * cls: class
     */
    public static <T> T load(Class<T> cls, String key) {
        T data = null;
        if (!TextUtils.isEmpty(key)) {
            File pref = new File(FilePath.getPreferenceDir(), key);
            if (pref.exists()) {
                try {
                    String json = FileUtil.getFileContent(pref.getPath());
                    // A read or parse failure is logged and leaves data null, which the fallback
                    // below turns into a default instance.
                    data = JsonUtil.fromJson(json, cls);
                } catch (IOException | JsonParseException e) {
                    Logger.e(TAG, e);
                }
            }
        }

        if (data == null) {
            try {
                // Needs an accessible no-argument constructor; otherwise the error is logged and
                // load returns null.
                data = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                Logger.e(TAG, e);
            }
        }

        return data;
    }
}
