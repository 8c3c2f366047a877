/*
 * Renders one slide-animated route, chosen by caseIndex, inside a RouteScreen carrying that
 * route's title. Screens without arguments get a ScreenContent built from the navigator and the
 * NavActions2 holder. Route-object screens get a RouteContent that is also given the back-stack
 * entry. The same stateHolder instance goes to every body, so whatever it holds is shared across
 * these screens.
 */
package app.navigation2

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Slide-animated route content. Composables are called in their compiled form:
// explicit composer, then the changed and default masks.
class ScreenSlideContent(
    private val navigator: NavHostController,
    private val stateHolder: NavActions2,
    private val caseIndex: Int
) : Function4<Any, Any, Any, Any, Unit> {

    /**
     * Takes the holder first and forwards with the first two arguments swapped, so either order
     * builds the same kind of instance.
     */
    constructor(
        stateHolder: NavActions2,
        navigator: NavHostController,
        caseIndex: Int
    ) : this(navigator, stateHolder, caseIndex)

    override fun invoke(
        arg1: Any,
        arg2: Any,
        arg3: Any,
        arg4: Any
    ) {
        // Both casts run before a case is chosen. Even cases that ignore the entry throw
        // ClassCastException unless arg2 is a NavBackStackEntry and arg3 a Composer, and arg1 and
        // arg4 are never read.
        val entry  = arg2 as NavBackStackEntry
        val composer = arg3 as Composer

        when (caseIndex) {
            // Only this case uses the two-argument ScreenContent constructor, with the holder
            // first and no index.
            0  -> {
                RouteScreen(
                    "Setting", false,
                    a0.f_2.b(composer, -918564002, ScreenContent(stateHolder, navigator)),
                    composer, 384, 2
                )
            }

            // The ScreenContent index is not caseIndex but counts from 1 to 9 across the
            // literal-titled cases, so case 4 uses index 3 and case 5 uses 4.
            1  -> {
                RouteScreen(
                    "UserCenter", false,
                    a0.f_2.b(composer, 1335728189, ScreenContent(navigator, stateHolder, 1)),
                    composer, 384, 2
                )
            }

            2  -> {
                RouteScreen(
                    "Note", false,
                    a0.f_2.b(composer, -1609911709, ScreenContent(navigator, stateHolder, 2)),
                    composer, 384, 2
                )
            }

            // RouteContent indices run from 0 to 11 in case order, starting here and ending at the
            // default branch.
            3  -> {
                RouteScreen(
                    BookArchiveRoute.route.route, false,
                    a0.f_2.b(composer, -1396294623, RouteContent(entry, stateHolder, navigator, 0)),
                    composer, 384, 2
                )
            }

            4  -> {
                RouteScreen(
                    "Collect", false,
                    a0.f_2.b(composer, 857997568, ScreenContent(navigator, stateHolder, 3)),
                    composer, 384, 2
                )
            }

            5  -> {
                RouteScreen(
                    "Purchased", false,
                    a0.f_2.b(composer, -1182677537, ScreenContent(navigator, stateHolder, 4)),
                    composer, 384, 2
                )
            }

            6  -> {
                RouteScreen(
                    SpecialRoute.route.route, false,
                    a0.f_2.b(composer, 1498848826, RouteContent(entry, stateHolder, navigator, 1)),
                    composer, 384, 2
                )
            }

            7  -> {
                RouteScreen(
                    TagRoute.route.route, false,
                    a0.f_2.b(composer, -446330524, RouteContent(entry, stateHolder, navigator, 2)),
                    composer, 384, 2
                )
            }

            8  -> {
                RouteScreen(
                    VideoListenerRoute.route.route, false,
                    a0.f_2.b(composer, 1807961667, RouteContent(entry, stateHolder, navigator, 3)),
                    composer, 384, 2
                )
            }

            // From here on, RouteContent calls put the navigator before the holder, except in
            // cases 15 and 20.
            9  -> {
                RouteScreen(
                    EditorRecommendationListRoute.route.route, false,
                    a0.f_2.b(composer, 2021578753, RouteContent(entry, navigator, stateHolder, 4)),
                    composer, 384, 2
                )
            }

            // Message and Search carry the ScreenContent count on at 5 and 6.
            10 -> {
                RouteScreen(
                    "Message", false,
                    a0.f_2.b(composer, -19096352, ScreenContent(navigator, stateHolder, 5)),
                    composer, 384, 2
                )
            }

            11 -> {
                RouteScreen(
                    "Search", false,
                    a0.f_2.b(composer, -2059771457, ScreenContent(navigator, stateHolder, 6)),
                    composer, 384, 2
                )
            }

            12 -> {
                RouteScreen(
                    MessageListRoute.route.route, false,
                    a0.f_2.b(composer, 194520734, RouteContent(entry, navigator, stateHolder, 5)),
                    composer, 384, 2
                )
            }

            13 -> {
                RouteScreen(
                    SearchCategoryListRoute.route.route, false,
                    a0.f_2.b(composer, -1846154371, RouteContent(entry, navigator, stateHolder, 6)),
                    composer, 384, 2
                )
            }

            14 -> {
                RouteScreen(
                    AuthorBooksRoute.route.route, false,
                    a0.f_2.b(composer, 408137820, RouteContent(entry, navigator, stateHolder, 7)),
                    composer, 384, 2
                )
            }

            15 -> {
                RouteScreen(
                    AuthorAdditionalRoute.route.route, false,
                    a0.f_2.b(composer, -1632537285, RouteContent(entry, stateHolder, navigator, 8)),
                    composer, 384, 2
                )
            }

            // The two feedback screens take ScreenContent indices 8 and 9 even though Phone, later
            // on, takes 7.
            16 -> {
                RouteScreen(
                    "FeedbackSubmit", false,
                    a0.f_2.b(composer, -1323424444, ScreenContent(navigator, stateHolder, 8)),
                    composer, 384, 2
                )
            }

            17 -> {
                RouteScreen(
                    "FeedbackHistory", false,
                    a0.f_2.b(composer, 930867747, ScreenContent(navigator, stateHolder, 9)),
                    composer, 384, 2
                )
            }

            18 -> {
                RouteScreen(
                    FeedbackDetailRoute.route.route, false,
                    a0.f_2.b(composer, -1109807358, RouteContent(entry, navigator, stateHolder, 9)),
                    composer, 384, 2
                )
            }

            // Phone comes after the feedback cases but keeps index 7, which sits between Search
            // (6) and FeedbackSubmit (8).
            19 -> {
                RouteScreen(
                    "Phone", false,
                    a0.f_2.b(composer, -419984292, ScreenContent(navigator, stateHolder, 7)),
                    composer, 384, 2
                )
            }

            // LoginCheckRoute takes RouteContent index 10, which leaves 11 for the default branch.
            20 -> {
                RouteScreen(
                    LoginCheckRoute.route.route, false,
                    a0.f_2.b(composer, -1559415260, RouteContent(entry, stateHolder, navigator, 10)),
                    composer, 384, 2
                )
            }

            else -> {
                // Every caseIndex outside 0 to 20, negatives included, renders the VIP route.
                RouteScreen(
                    VipRoute.route.route, false,
                    a0.f_2.b(composer, 908494017, RouteContent(entry, navigator, stateHolder, 11)),
                    composer, 384, 2
                )
            }
        }
    }
}
