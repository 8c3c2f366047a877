package config

import androidx.datastore.preferences.core.floatPreferencesKey

/** Keys of the settings DataStore: the audio player's playback speed. */
object PreferenceKeys {
    @JvmField
    val playbackSpeed = floatPreferencesKey("playback_speed")
}
