/*
 * Each call fetches the context's default SharedPreferences again, and reads return the given
 * default when the key is absent.
 */
package io.legado.app.utils

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Reads and writes of the app's default shared preferences.
 */
fun Context.getPrefInt(key: String, defValue: Int = 0): Int =
    PreferenceManager.getDefaultSharedPreferences(this).getInt(key, defValue)

/**
 * apply() writes to disk asynchronously, though a later read already sees the new value.
 */
fun Context.putPrefInt(key: String, value: Int) =
    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(key, value).apply()

fun Context.getPrefString(key: String, defValue: String? = null): String? =
    PreferenceManager.getDefaultSharedPreferences(this).getString(key, defValue)
