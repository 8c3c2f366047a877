// The playing item as the audio sheet reads it: the queued MediaItem's PlaybackTarget tag.
package app.media

typealias TrackInfo = app.dispatch.data.model.PlaybackTarget
