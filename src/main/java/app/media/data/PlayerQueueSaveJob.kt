/*
 * DataStore edit action that serializes one MediaItem with the shared Gson. It stores the JSON
 * string under the PlayerQueue preference key.
 */
package app.media.data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.media3.common.MediaItem

class PlayerQueueSaveJob(
    private val queue: MediaItem,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(value: MutablePreferences) {
        val json = AppRepository.gson.toJson(queue)
        value[AppRepository.PlayerQueue] = json
    }
}
