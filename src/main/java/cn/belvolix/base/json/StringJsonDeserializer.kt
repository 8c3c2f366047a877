/*
 * Lenient String reader for Gson: numbers and booleans become their text, so 12 becomes "12". JSON
 * null gives null, and an object or array gives its raw JSON text instead of a parse error.
 */
package cn.belvolix.base.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StringJsonDeserializer : JsonDeserializer<String?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String? {
        if (json.isJsonPrimitive) {
            return json.asJsonPrimitive.asString
        } else if (json.isJsonNull) {
            return null
        } else {
            return json.toString()
        }
    }
}
