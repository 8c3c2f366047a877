// The player's settings store: one Preferences DataStore (androidx.datastore) per process.
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore

/** The stored value under key, or null; reads the store's current data, blocking until loaded. */
fun <T> DataStore<Preferences>.readValue(key: Preferences.Key<T>): T? = runBlocking { data.first()[key] }
