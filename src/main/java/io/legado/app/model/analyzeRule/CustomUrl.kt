/*
 * Splits a URL at the first paramPattern match into the plain URL and a JSON object of attributes.
 * Callers can then change the attributes, and toString joins both parts back into one string.
 */
package io.legado.app.model.analyzeRule

import io.legado.app.utils.GSON
import io.legado.app.utils.fromJsonObject

/**
 * 用于带有,{}的自定义url
 */
class CustomUrl(url: String) {

    private val attribute: HashMap<String, Any?> = HashMap()
    private val mUrl: String

    init {
        var urlNoQuery = url
        val paramsIndex = AnalyzeUrl.paramPattern.matcher(url)
        if (paramsIndex.find()) {
            urlNoQuery = url.substring(0, paramsIndex.start())
            // The text after the match is parsed as a JSON object; if parsing fails, the
            // attributes stay empty, but the URL is still cut at the match.
            GSON.fromJsonObject<Map<String, Any>>(url.substring(paramsIndex.end()))
                .getOrNull()?.let {
                    attribute.putAll(it)
                }
        }
        mUrl = urlNoQuery
    }

    override fun toString(): String {
        // With no attributes the plain URL is returned, so an input without a match comes back
        // unchanged.
        if (attribute.isEmpty()) return mUrl
        return "$mUrl,${GSON.toJson(attribute)}"
    }

    fun getUrl(): String {
        return mUrl
    }

    fun getAttr(): Map<String, Any?> {
        return attribute
    }

    fun putAttribute(key: String, value: Any?): CustomUrl {
        // A null value removes the key, so putAttribute itself never stores null.
        if (value != null) {
            attribute[key] = value
        } else {
            attribute.remove(key)
        }
        return this
    }

}
