/*
 * JSON entry points built on Gson that never throw: parsing returns null and writing returns a
 * fixed fallback on failure. Parsing and writing both go through defaultGson, which applies the
 * Map, Int and String deserializers from this package. simpleGson is a compact instance without
 * them.
 */
package cn.belvolix.base.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtils {

    /**
     * Built once, on first use. HTML escaping is off, so characters such as < and & stay literal,
     * and pretty printing makes toJson output span several lines.
     */
    val defaultGson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(
                object : TypeToken<Map<String, *>>() {}.type,
                MapDeserializerDoubleAsIntFix()
            )
            .registerTypeAdapter(Int::class.java, IntJsonDeserializer())
            .registerTypeAdapter(String::class.java, StringJsonDeserializer())
            .disableHtmlEscaping()
            .setPrettyPrinting()
            .create()
    }

    val simpleGson: Gson by lazy {
        GsonBuilder()
            .disableHtmlEscaping()
            .create()
    }

    /**
     * Reified T lets the TypeToken capture the full generic type at the call site, so a call with
     * Map<String, *> is routed through the map deserializer. Null, empty and malformed input all
     * yield null, so callers cannot tell them apart.
     */
    inline fun <reified T> fromJson(json: String?): T? {
        if (json.isNullOrEmpty()) {
            return null
        }
        try {
            val typeToken = object : TypeToken<T>() {}
            return defaultGson.fromJson<T>(json, typeToken.type)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Same null-on-failure contract as fromJson, with the result typed as List<T>.
     */
    inline fun <reified T> fromJsonList(json: String?): List<T>? {
        if (json.isNullOrEmpty()) {
            return null
        }
        try {
            val type: Type = object : TypeToken<List<T>>() {}.type
            return defaultGson.fromJson<List<T>>(json, type)
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * 将给定的对象转换为 JSON 字符串。
     *
     * 如果 `obj` 为 null，直接返回 "null" 字符串。
     * 如果在序列化过程中发生异常，则返回一个空的 JSON 对象 "{}"。
     *
     * @param obj 要转换为 JSON 的对象。
     * @return 转换后的 JSON 字符串。如果输入对象为 null，返回 "null"；
     * 如果序列化失败，返回 "{}". 否则，返回其 JSON 表示形式。
     */
    fun toJson(obj: Any?): String {
        if (obj == null) {
            return "null"
        }

        try {
            return defaultGson.toJson(obj)
        } catch (e: Exception) {
            return "{}"
        }
    }

    fun <T> toJsonList(list: List<T?>?): String {
        if (list == null || list.isEmpty()) {
            return "[]" // 返回一个空的 JSON 数组字符串
        }

        try {
            // 使用 defaultGson 将传入的 List<T> 序列化为 JSON 字符串
            return defaultGson.toJson(list)
        } catch (e: Exception) {
            // 捕获可能的序列化异常
            return "[]" // 出现异常时返回空数组
        }
    }
}
