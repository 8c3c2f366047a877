package app.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey

/** Settings DataStore key: show the player on start rather than restore the last record (unset: true). */
val AutoPlayKey = booleanPreferencesKey("auto_play")
