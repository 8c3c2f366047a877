// Joins the shrinker's scroll.ScrollOffsetState to Compose foundation's ScrollState.
package scroll

typealias ScrollOffsetState = androidx.compose.foundation.ScrollState
