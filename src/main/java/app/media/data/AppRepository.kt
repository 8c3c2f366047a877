package app.media.data

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.media3.common.MediaItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The player's saved queue item in the settings DataStore: its key and the Gson that writes it. */
object AppRepository {
    val PlayerQueue = stringPreferencesKey("player_queue")

    val gson: Gson = GsonBuilder().registerTypeAdapter(MediaItem::class.java, MediaItemJsonAdapter()).create()
}
