package app.util

import com.google.gson.Gson

// The H5 page's JSON helpers over Gson: bridge data in, bridge replies out.

/** Gson's reading of this text as [type]; null text gives null. */
fun <T> String?.fromJsonString(type: Class<T>): T = Gson().fromJson(this, type)

/** Gson's text of this value; null gives "" rather than "null". */
fun Any?.toJsonOrEmpty(): String = this?.let { Gson().toJson(it) } ?: ""
