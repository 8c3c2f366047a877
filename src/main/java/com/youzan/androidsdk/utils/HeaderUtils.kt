/*
 * Flattens multi-valued HTTP-style headers into one string per name. The list-map overload joins
 * each name's values with commas in order, keeping duplicates and the name's spelling. The u_2
 * overload gathers names case-insensitively, then joins each name's values from r with single
 * spaces and trims the result.
 */
package com.youzan.androidsdk.utils

import android.text.TextUtils
import q9.u_2
import u.f_2
import java.util.Collections
import java.util.TreeSet
import q9.n
import q9.r

object HeaderUtils {

    @JvmStatic
    fun generateHeadersMap(map: Map<String, List<String>>): Map<String, String> {
        val responseMap = HashMap<String, String>()
        for (headerName in map.keys) {
            val builder = StringBuilder()
            var index = 0
            // The !! throws if a key maps to null. Example: {"Accept": ["a","b"]} gives "a,b", and
            // an empty list gives "".
            for (value in map[headerName]!!) {
                if (index > 0) {
                    builder.append(",")
                }
                builder.append(value)
                index++
            }
            responseMap[headerName] = builder.toString()
        }
        return responseMap
    }

    @JvmStatic
    fun generateHeadersMap(headers: u_2): Map<String, String> {
        val responseMap = HashMap<String, String>()
        var headerName: String

        // Case-insensitive ordering merges names such as Vary and vary into one entry spelled as
        // first seen, and yields the names in alphabetical order.
        val names = TreeSet(String.CASE_INSENSITIVE_ORDER)

        val headerSize = headers.size
        for (i in 0 until headerSize) {
            headerName = headers.n(i)
            names.add(headerName)
        }

        for (name in Collections.unmodifiableSet(names)) {
            val builder = StringBuilder()
            // Duplicate values of a header are joined once, separated by spaces
            for (value in toSet(headers.r(name))) {
                // The check looks at the builder rather than a counter, so a leading empty value
                // adds no separator: ["", "y"] gives "y", while ["x", "y"] gives "x y".
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(" ")
                }
                builder.append(value)
            }
            responseMap[name] = builder.toString().trim()
        }
        return responseMap
    }

    private fun toSet(list: List<String>) : Set<String> {
        val result = f_2<String>(list.size)
        result += list
        return result
    }

}
