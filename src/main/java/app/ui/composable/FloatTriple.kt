// Joins androidx.compose.material3.TopAppBarState (heightOffsetLimit, heightOffset, contentOffset),
// which rememberTopAppBarState's factory lambda (ThreeFloatLambda) builds from three floats.
package app.ui.composable

typealias FloatTriple = androidx.compose.material3.TopAppBarState
