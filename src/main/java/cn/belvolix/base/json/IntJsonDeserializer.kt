/*
 * Lenient Int reader for Gson: a number or a numeric string such as "12" gives 12. Text like
 * "abc", booleans, objects, arrays and JSON null give null instead of failing the whole parse.
 */
package cn.belvolix.base.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class IntJsonDeserializer : JsonDeserializer<Int?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Int? {
        if (json.isJsonPrimitive) {
            try {
                return json.asJsonPrimitive.asInt
            } catch (_: Exception) {
                return null
            }
        } else if (json.isJsonNull) {
            return null
        } else {
            return null
        }
    }
}
