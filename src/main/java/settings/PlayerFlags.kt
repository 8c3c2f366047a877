package settings

import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * The player's flag in the settings DataStore: set on LoadPlayerSettings, cleared when the last
 * record is restored.
 */
object PlayerFlags {
    @JvmField
    val flagKey = booleanPreferencesKey("player_flag")
}
