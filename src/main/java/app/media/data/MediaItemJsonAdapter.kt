/*
 * Converts media items to and from flat JSON objects for Gson. Serializing writes the local
 * configuration, any PlaybackTarget tag fields and the display metadata under separate keys.
 * Deserializing reads tag keys first and falls back to the metadata keys, so input written either
 * way is accepted.
 */
package app.media.data

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.dispatch.data.model.PlaybackTarget
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MediaItemJsonAdapter : JsonSerializer<MediaItem>, JsonDeserializer<MediaItem> {
    override fun serialize(
        src: MediaItem,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            val config = src.localConfiguration
            addProperty("mediaId", src.mediaId)
            // With no local configuration, the uri is written as the text "null".
            addProperty("uri", config?.uri.toString())
            addProperty("customCacheKey", config?.customCacheKey)

            (config?.tag as? PlaybackTarget)?.let { metadata ->
                addProperty("id", metadata.id)
                // These tag keys are the ones deserialize prefers over the metadata keys.
                addProperty("url", metadata.url)
                addProperty("title", metadata.title)
                addProperty("artistName", metadata.artistName)
                addProperty("duration", metadata.duration)
                addProperty("thumbnailUrl", metadata.thumbnailUrl)
            }

            val mediaMetadata = src.mediaMetadata
            addProperty("mediaTitle", mediaMetadata.title?.toString())
            addProperty("mediaSubtitle", mediaMetadata.subtitle?.toString())
            addProperty("mediaArtist", mediaMetadata.artist?.toString())
            addProperty("mediaArtworkUri", mediaMetadata.artworkUri?.toString())
            addProperty("mediaAlbumTitle", mediaMetadata.albumTitle?.toString())
            // This value is stored but not read back, because deserialize always sets the music
            // type.
            addProperty("mediaType", mediaMetadata.mediaType)
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MediaItem {
        val jsonObject = json.asJsonObject
        // If neither "id" nor "mediaId" is present, or neither "url" nor "uri" is, reading fails.
        val mediaId = jsonObject["id"]?.asString ?: jsonObject["mediaId"].asString
        val uri = jsonObject["url"]?.asString ?: jsonObject["uri"].asString
        // Missing titles and artists become empty strings. For example, {"mediaId":"a","uri":"u"}
        // gives title "", artist "", duration -1, no artwork and album title "".
        val title = jsonObject["title"]?.asString ?: jsonObject["mediaTitle"]?.asString ?: ""
        val artist = jsonObject["artistName"]?.asString ?: jsonObject["mediaArtist"]?.asString ?: ""
        // -1 marks an unknown duration.
        val duration = jsonObject["duration"]?.asInt ?: -1
        val thumbnailUrl = jsonObject["thumbnailUrl"]?.asString ?: jsonObject["mediaArtworkUri"]?.asString

        // The rebuilt item uses mediaId as its cache key and carries a fresh PlaybackTarget tag
        // with both Long fields set to 0. The artist also fills the subtitle, and it is the album
        // title when none is stored.
        return MediaItem.Builder()
            .setMediaId(mediaId)
            .setUri(uri)
            .setCustomCacheKey(mediaId)
            .setTag(PlaybackTarget(mediaId, uri, title, artist, duration, 0L, 0L, thumbnailUrl))
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setSubtitle(artist)
                    .setArtist(artist)
                    .setArtworkUri(thumbnailUrl?.let { Uri.parse(it) })
                    .setAlbumTitle(jsonObject["mediaAlbumTitle"]?.takeIf { !it.isJsonNull }?.asString ?: artist)
                    .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC)
                    .build()
            )
            .build()
    }
}
