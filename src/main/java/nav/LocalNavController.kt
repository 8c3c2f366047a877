// The app's nav controller local (MainActivity provides it around the scaffold).
package nav

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

val LocalNavController = staticCompositionLocalOf<NavHostController> { error("no NavHostController provided") }
