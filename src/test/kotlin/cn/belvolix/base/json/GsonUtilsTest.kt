/*
 * Checks that GsonUtils parses untyped JSON maps in key order, keeping a whole number such as 7 as
 * an Int rather than 7.0, and keeping 1.5 as a Double. It also checks that empty, truncated or
 * null input yields null instead of throwing.
 */
package cn.belvolix.base.json

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GsonUtilsTest {

    @Test
    fun untypedMapsKeepWholeNumbersAsInt() {
        val map = GsonUtils.fromJson<Map<String, *>>("""{"idx":7,"ratio":1.5,"text":"7","on":true,"none":null}""")!!
        assertEquals(7, map["idx"])
        assertEquals(1.5, map["ratio"])
        assertEquals("7", map["text"])
        assertEquals(true, map["on"])
        assertNull(map["none"])
        assertEquals(listOf("idx", "ratio", "text", "on", "none"), map.keys.toList())
    }

    @Test
    fun emptyOrBrokenJsonGivesNull() {
        assertNull(GsonUtils.fromJson<Map<String, *>>(""))
        assertNull(GsonUtils.fromJson<Map<String, *>>("{\"idx\":"))
        assertNull(GsonUtils.fromJsonList<String>(null))
    }
}
