/*
 * Supplies route content or one navigation call, chosen by caseIndex. Cases 0 to 7 expect the
 * back-stack entry as the second argument and the Composer as the third. Each renders a titled
 * RouteScreen whose body is a ScreenLoader or NavigationActions bound to the same navigator. Every
 * other index reads the four arguments as video details and navigates, and arguments a case does
 * not use are ignored.
 */
package app.navigation2

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ScreenRoutes(
    private val navigator: NavHostController,
    private val caseIndex: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(
        param1: Any?,
        param2: Any?,
        param3: Any?,
        param4: Any?
    ) {
        when (caseIndex) {
            0 -> {
                // Only cases 0, 2 and 7 cast the entry, since their ScreenLoader reads route
                // arguments from it; the other cases never check param2.
                val entry = param2 as NavBackStackEntry
                val composer = param3 as Composer
                RouteScreen(
                    BookNoteRoute.route.route, false,
                    a0.f_2.b(composer, 644380482, ScreenLoader(entry, navigator, 0)),
                    composer, 384, 2
                )
            }

            // NavigationActions indices 0 to 4 map to cases 1, 3, 4, 5 and 6 in that order.
            1 -> {
                val composer = param3 as Composer
                RouteScreen(
                    "Download", false,
                    a0.f_2.b(composer, 1071614654, NavigationActions(navigator, 0)),
                    composer, 384, 2
                )
            }

            2 -> {
                val entry = param2 as NavBackStackEntry
                val composer = param3 as Composer
                RouteScreen(
                    SexRoute.route.route, false,
                    a0.f_2.b(composer, -969060451, ScreenLoader(entry, navigator, 1)),
                    composer, 384, 2
                )
            }

            3 -> {
                val composer = param3 as Composer
                RouteScreen(
                    "Discover", false,
                    a0.f_2.b(composer, -755443365, NavigationActions(navigator, 1)),
                    composer, 384, 2
                )
            }

            4 -> {
                val composer = param3 as Composer
                RouteScreen(
                    "Progress", false,
                    a0.f_2.b(composer, -232713438, NavigationActions(navigator, 2)),
                    composer, 384, 2
                )
            }

            5 -> {
                val composer = param3 as Composer
                RouteScreen(
                    "BackgroundDoor", false,
                    a0.f_2.b(composer, 717250661, NavigationActions(navigator, 3)),
                    composer, 384, 2
                )
            }

            6 -> {
                val composer = param3 as Composer
                RouteScreen(
                    "CountryCode", false,
                    a0.f_2.b(composer, 481259845, NavigationActions(navigator, 4)),
                    composer, 384, 2
                )
            }

            7 -> {
                val entry = param2 as NavBackStackEntry
                val composer = param3 as Composer
                RouteScreen(
                    ActivationCodeRoute.route.route, false,
                    a0.f_2.b(composer, -1132181088, ScreenLoader(entry, navigator, 2)),
                    composer, 384, 2
                )
            }

            else -> {
                // Any caseIndex outside 0 to 7 lands here. The ID must be a non-null String, while
                // the other three values may be null.
                val secondCategoryId = param1 as String
                val nameText = param2 as String?
                val posterUrl = param3 as String?
                val descText = param4 as String?

                val posterFinal = posterUrl ?: ""
                // A null poster or description becomes empty, so the query still carries every
                // key.
                val descriptionFinal = descText ?: ""

                // For example, ID 12 with name A B and both poster and description null gives
                // video/12?name=A%20B&image=&description=.
                val route = "video/$secondCategoryId?name=${Uri.encode(nameText ?: "")}&image=${Uri.encode(posterFinal)}&description=${descriptionFinal}"
                navigator.navigate(route, NavOptionsBlock.argDefaultBlock)
            }
        }
    }
}
