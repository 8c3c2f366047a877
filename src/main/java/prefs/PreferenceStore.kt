package prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The app's preferences in DataStore (file "settings"): the privacy-policy flag, the session's
 * token and userId, the player's settings.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

object PreferenceStore {

    /** The one store, whichever context asks. */
    @JvmStatic
    fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.dataStore

    /** The value stored under key now, null when none; waits for the store to be read. */
    @JvmStatic
    fun <T> readValue(store: DataStore<Preferences>, key: Preferences.Key<T>): T? =
        runBlocking { store.data.first()[key] }
}

/** Stores a text under key. */
suspend fun Context.putString(key: String, value: String) {
    PreferenceStore.dataStore(this).edit { it[stringPreferencesKey(key)] = value }
}

/** Stores a text under key (putString under the name the logout uses). */
suspend fun Context.saveString(key: String, value: String) = putString(key, value)
