// Joins the shrinker's y.G0_2 to Compose foundation's ScrollState (the state a caller remembers with
// ScrollState.Saver and hands to the app's pull-to-refresh column, com.bumptech.glide.d_2.i).
package y

typealias G0_2 = androidx.compose.foundation.ScrollState
