// The player's settings store: the app's one Preferences DataStore (prefs.PreferenceStore, file
// "settings"; a second store on the same file would fail).
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

fun getDataStore2(context: Context): DataStore<Preferences> = prefs.PreferenceStore.dataStore(context)

/** The stored value under key, or null; reads the store's current data, blocking until loaded. */
fun <T> DataStore<Preferences>.readValue(key: Preferences.Key<T>): T? = runBlocking { data.first()[key] }
