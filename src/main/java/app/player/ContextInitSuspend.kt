/*
 * Suspends while running a preference DataStore edit that sets no keys.
 */
package app.player

import android.content.Context
import androidx.datastore.preferences.core.edit
import prefs.dataStore

internal suspend fun Context.initContext() {
    dataStore.edit { settings -> }
}
