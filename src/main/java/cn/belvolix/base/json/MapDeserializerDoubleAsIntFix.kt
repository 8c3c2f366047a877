/*
 * Rebuilds a JSON object into a mutable Map, key by key, so that Gson does not turn every number
 * into a Double. Whole numbers become Int and other numbers stay Double. Booleans stay Boolean and
 * other primitives become strings. Nested objects and arrays are handed back to the
 * deserialization context. Anything that is not an object yields null.
 */
package cn.belvolix.base.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

// ==========================================
// 核心修复：Map 值 Double-to-Int 转换器
// 用于处理 Map<String, *> 中如 "idx": 7.0 的情况
// ==========================================

/**
 * 自定义反序列化器，用于处理 Map<String, Any> 结构中数字被解析为 Double 的问题。
 * 它会递归地遍历 Map，并将所有可以安全转换为 Int 的 Double 值转换为 Int。
 */
class MapDeserializerDoubleAsIntFix :
    JsonDeserializer<Map<String, *>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Map<String, *>? {

        // A top-level array or primitive requested as Map<String, *> yields null rather than an
        // exception.
        if (!json.isJsonObject) {
            return null
        }

        val map = mutableMapOf<String, Any?>()

        json.asJsonObject.entrySet().forEach { entry ->
            val key = entry.key
            val value = entry.value

            // When context is null, nested objects and arrays are stored as null. JSON null is
            // stored as a null value, so the key still appears in the map.
            val deserializedValue: Any? = when {
                // 1. 处理基本类型
                value.isJsonPrimitive -> {
                    val primitive = value.asJsonPrimitive
                    if (primitive.isNumber) {
                        val numberValue = primitive.asNumber

                        // 检查是否为整数，以及是否在 Int 范围内
                        if (numberValue.toDouble() == numberValue.toInt().toDouble()) {
                            val intValue = numberValue.toInt()
                            // intValue 总在 Int 范围内，此检查恒为真
                            if (intValue in Int.MIN_VALUE..Int.MAX_VALUE) {
                                numberValue.toInt()
                            } else {
                                numberValue.toLong()
                            }
                        } else {
                            // 否则，保持 Double (如果确实是浮点数)
                            numberValue.toDouble()
                        }
                    } else {
                        // 字符串、布尔值等，直接取值
                        if (primitive.isBoolean) {
                            primitive.asBoolean
                        } else {
                            primitive.asString
                        }
                    }
                }

                // 2. 递归处理嵌套的 Map/Object
                value.isJsonObject -> {
                    // 递归调用自身来处理嵌套 Map
                    context?.deserialize<Map<String, Any>>(value, object : TypeToken<Map<String, Any>>() {}.type)
                }

                // 3. 递归处理嵌套的 List
                value.isJsonArray -> {
                    // 使用 Gson 内置的默认解析机制处理数组
                    context?.deserialize<List<Any?>>(value, object : TypeToken<List<Any>>() {}.type)
                }

                // 4. 处理 null
                value.isJsonNull -> null

                // 5. 其他情况 (理论上不应该出现)
                else -> value.toString()
            }

            map[key] = deserializedValue
        }

        return map
    }
}
