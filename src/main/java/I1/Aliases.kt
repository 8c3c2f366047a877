// Joins the shrinker's names in package I1 to DataStore Preferences (androidx.datastore.preferences.core).
package I1

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

typealias b_2 = Preferences

/** Preferences.get. */
fun <T> Preferences.c(key: Preferences.Key<T>): T? = get(key)

/**
 * Preferences.Key(name). Its constructor is internal; a key is known by its name alone, so the
 * typed key factories give the same key.
 */
@Suppress("UNCHECKED_CAST")
fun <T> f_2(name: String): Preferences.Key<T> = stringPreferencesKey(name) as Preferences.Key<T>
