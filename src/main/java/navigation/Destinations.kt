// The routes a screen names through navigation.Destinations, as (route, arguments) pairs of the app's
// route objects (app.navigation2).
package navigation

import androidx.navigation.NamedNavArgument
import app.navigation2.AuthorAdditionalRoute

object Destinations {
    /** The author's additional books, `authorAdditional/{bookId}`. */
    val bookAdditional: Pair<String, List<NamedNavArgument>>
        get() = AuthorAdditionalRoute.route.route to AuthorAdditionalRoute.route.arguments
}
