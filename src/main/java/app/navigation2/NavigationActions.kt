/*
 * Acts as a two-argument callback whose job is fixed by the index it was built with. Indices 0 to
 * 4 take a Composer and its changed flags and draw one screen, wired with NavigateArgsAction
 * callbacks on the same controller. Indices 5 and 6 navigate to message-list and VIP routes, and
 * any other index opens a web route for a book id and URL.
 */
package app.navigation2

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.actions.ClickPopAction
import app.books.CountryCodePicker
import app.book.sync.DoorScreen
import app.home.DiscoverScreen
import app.navigation.NavigateArgsAction
import app.ui.compose.ComposeUiUtils
import java.net.URLEncoder
import kotlin.jvm.internal.Lambda

class NavigationActions(
    private val navController: NavHostController,
    private val index: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0 -> {
                val composer = p1 as Composer
                // The changed flags are masked with 0xb, and a result of 2 with a skipping
                // composer means there is nothing to redraw. For example, 2 and 0xb = 2 skips,
                // while 3 and 0xb = 3 draws.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    com.bumptech.glide.d_2.d(NavigateArgsAction(navController, 4), null, composer, 0, 2)
                }
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { DiscoverScreen(NavigateArgsAction(navController, 7)) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeUiUtils.ProgressListScreen(NavigateArgsAction(navController, 11), null, composer, 0, 2)
                }
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { DoorScreen(NavigateArgsAction(navController, 19)) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }

            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the code stored under selected_country_code on the current entry's
                    // saved state. With no entry, no handle or no key, the picker starts at +86.
                    // The same entry goes to ClickPopAction for the back action.
                    val currentEntry = navController.currentBackStackEntry
                    val savedCountryCode =
                        currentEntry?.savedStateHandle?.get<String>("selected_country_code") ?: "+86"

                    (@Composable { CountryCodePicker(
                        selectedCode = savedCountryCode,
                        onCountrySelected = NavigateArgsAction(navController, 23),
                        onBack = ClickPopAction(23, currentEntry, navController),
                    ) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }

            5 -> {
                val title = p1 as String
                val type = (p2 as Number).toInt()
                // Uri.encode keeps the title in one path segment: a title "a/b c" becomes
                // "a%2Fb%20c", giving the route messageList/a%2Fb%20c/3 for type 3.
                navController.navigate(
                    "messageList/${Uri.encode(title)}/$type",
                    { NavActionLambda.NAVIGATE_OPTIONS_28(this) }
                )
            }

            6 -> {
                val flag = p1 as String
                // Only the exact flags splash, timeCheck and login take the entry options, and any
                // other flag gets the regular VIP options. The route is vip/<flag> in both cases.
                when (flag) {
                    "splash",
                    "timeCheck",
                    "login" -> {
                        navController.navigate("vip/$flag", NavOptionsBlock.vipEntryOptions)
                    }

                    else -> {
                        navController.navigate("vip/$flag", NavOptionsBlock.vipOptions)
                    }
                }
            }

            else -> {
                // Any index other than 0 to 6 lands here, with p1 as a numeric book id narrowed by
                // toInt and p2 as the page URL.
                val bookId = (p1 as Number).toInt()
                val url = p2 as String
                try {
                    val encodedUrl = URLEncoder.encode(url, "UTF-8")
                    val route = WebRoute.buildWebPath(bookId, encodedUrl, "normal")
                    val builder = NavOptionsBlock.argBlockX
                    navController.navigate(route, builder)
                } catch (e: Exception) {
                    Log.e("AcmeNavigation", "URL编码失败: ${e.message}")
                    navController.navigate(
                        WebRoute.buildWebPath(bookId, url, "normal"),
                        NavOptionsBlock.argBlockY
                    )
                }
            }
        }
    }
}
