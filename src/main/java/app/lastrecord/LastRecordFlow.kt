package app.lastrecord

import androidx.datastore.preferences.core.Preferences
import androidx.media3.common.MediaItem
import app.media.data.AppRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** The last played item (kind 0): the one PlayerQueueSaveJob stored, or null if none. */
class LastRecordFlow(private val data: Flow<Preferences>, private val kind: Int) : Flow<MediaItem?> {
    override suspend fun collect(collector: FlowCollector<MediaItem?>) = data.map { prefs ->
        prefs[AppRepository.PlayerQueue]?.let { AppRepository.gson.fromJson(it, MediaItem::class.java) }
    }.collect(collector)
}
