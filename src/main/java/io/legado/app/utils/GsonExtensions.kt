package io.legado.app.utils

import cn.belvolix.base.json.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's shared Gson.
 */
val GSON: Gson
    get() = GsonUtils.defaultGson

/** A JSON object text as T; a failure when the text is absent or not such an object. */
inline fun <reified T> Gson.fromJsonObject(json: String?): Result<T> = runCatching {
    fromJson<T>(json ?: throw IllegalArgumentException("json is null"), object : TypeToken<T>() {}.type)
        ?: throw IllegalArgumentException("json is not a ${T::class.java.simpleName}: $json")
}
