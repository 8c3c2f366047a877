package media

// Media3's track format, under the name the audio sink's exception uses.
typealias TrackFormat = androidx.media3.common.Format
