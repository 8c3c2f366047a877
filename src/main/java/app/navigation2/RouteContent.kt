/*
 * Draws the screen for one navigation destination, chosen by the index the instance was built
 * with. Each branch reads its route arguments from the back-stack entry and fills in defaults for
 * missing ones. It then hands the screen two kinds of callbacks: handlers bound to the NavActions2
 * instance with fixed selector numbers, and NavigateArgsAction instances bound to the nav
 * controller. The Compose skip check runs once before any branch, so a skipped recomposition reads
 * no arguments.
 */
package app.navigation2

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.book.actions.BookDetailScreens
import app.book.actions.BookDetailScreens2
import feedback.ui.FeedbackDetailScreen
import app.home.ui.SpecialScreens
import app.home.ui.showVideoList
import app.messages.ui.MessageScreen
import app.navigation.NavigateArgsAction
import app.search.ui.AuthorScreen
import app.search.ui.SearchScreen
import app.ui.TagScreen
import app.ui.components.UiHelpers
import app.vip.activation.VipActivationScreen
import cn.belvolix.data.SearchCategory
import java.net.URLDecoder
import kotlin.jvm.internal.Lambda

/**
 * index selects the destination in invoke, and entry supplies the route arguments. viewModel and
 * navController are shared by every callback built below.
 */
class RouteContent(
    private val entry: NavBackStackEntry,
    private val viewModel: NavActions2,
    private val navController: NavHostController,
    private val index: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Takes the controller before the view model and forwards to the primary constructor, so
     * callers can use either order.
     */
    constructor(
        entry: NavBackStackEntry,
        navController: NavHostController,
        viewModel: NavActions2,
        index: Int
    ) : this(entry, viewModel, navController, index)

    /**
     * The unchecked cast is the one to Function4 in the search branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(paramComposer: Composer, paramInt1: Int) {
        // Nothing changed since the last composition: let Compose skip this group.
        if ((paramInt1 and 0xb) == 2 && paramComposer.skipping) {
            paramComposer.skipToGroupEnd()
            // Returning here keeps every branch below from composing inside a skipped group.
            return
        }
        // Indices 0 to 10 each name a screen, and any other index, negative ones included, opens
        // VIP activation.
        when (index) {
            0 -> {
                // A missing bookId, or no arguments at all, gives an empty string rather than
                // null.
                val bookId: String = entry.arguments?.getString("bookId") ?: ""
                BookDetailScreens2.bookArchiveScreen(
                    bookId = bookId,
                    onShareClick = ClickHandler(
                        viewModel,
                        5
                    ),
                    navigateToArchiveMessagePage = NavActions(navController, 2),
                    variant = ClickHandler(
                        viewModel,
                        6
                    ),
                    navigateToVipPage = NavigateArgsAction(navController, 3),
                    modifier = null,
                    composer = paramComposer,
                    changed = 0,
                    defaults = 32
                )
            }

            1 -> {
                // Only the id is defaulted to empty; title and image URL are passed on as null
                // when absent.
                val specialId = entry.arguments?.getString("id") ?: ""
                val specialTitle = entry.arguments?.getString("title")
                val specialImgUrl = entry.arguments?.getString("imgUrl")

                SpecialScreens.SpecialScreen(
                    specialId,
                    specialTitle,
                    specialImgUrl,
                    ClickHandler(viewModel, 13),
                    ClickHandler(viewModel, 14),
                    ClickHandler(viewModel, 15),
                    NavigateArgsAction(navController, 8),
                    null,
                    paramComposer,
                    0,
                    128
                )
            }

            2 -> {
                // An absent tag is passed as an empty string.
                val tag = entry.arguments?.getString("tag") ?: ""
                (@Composable { TagScreen(
                    tag = tag,
                    openWeb = ClickHandler(
                        viewModel,
                        16
                    ),
                    openBookArchive = ClickHandler(
                        viewModel,
                        17
                    ),
                    onBack = NavigateArgsAction(navController, 9),
                ) } as (Composer, Int) -> Unit)(paramComposer, 0)
            }

            3 -> {
                val image = entry.arguments?.getString("image")
                val name = entry.arguments?.getString("name")
                // Only id gets an empty default; image, name and description reach showVideoList
                // as null when missing.
                val id = entry.arguments?.getString("id") ?: ""
                val description = entry.arguments?.getString("description")
                (@Composable { showVideoList(
                    id,
                    image,
                    name,
                    description,
                    ClickHandler(viewModel, 18),
                    ClickHandler(viewModel, 19),
                    ClickHandler(
                        viewModel,
                        20
                    ),
                    NavigateArgsAction(
                        navController,
                        10
                    ),
                ) } as (Composer, Int) -> Unit)(paramComposer, 0)
            }

            4 -> {
                val secondCategoryId = entry.arguments?.getString("secondCategoryId") ?: ""
                // A missing title falls back to a fixed Chinese label, while a missing category id
                // becomes empty.
                val paramContext = entry.arguments?.getString("title") ?: "编辑推荐"

                com.bumptech.glide.c_2.b(
                    secondCategoryId,
                    paramContext,
                    NavigateArgsAction(navController, 12),
                    ClickHandler(viewModel, 21),
                    ClickHandler(viewModel, 22),
                    null,
                    paramComposer,
                    0,
                    32
                )
            }

            // The book callbacks prefer bookIdStr, then bookId, then an empty string. A card with
            // neither id still calls its handler, with "".
            5 -> {
                val paramContext = entry.arguments?.getString("title") ?: ""
                // Bundle.getInt already gives 0 for an absent key, and the elvis covers a null
                // arguments bundle, so type is 0 either way.
                val readyOrientation = entry.arguments?.getInt("type") ?: 0
                (@Composable { MessageScreen(
                    paramContext,
                    readyOrientation,
                    NavigateArgsAction(navController, 15),
                    // The cards hand their Book; the handlers take the VIP page's keep flag or the book's id.
                    { ClickHandler(viewModel, 25)(true) },
                    { ClickHandler(viewModel, 26)(it.bookIdStr ?: it.bookId.orEmpty()) },
                    { ClickHandler(viewModel, 27)(it.bookIdStr ?: it.bookId.orEmpty()) },
                ) } as (Composer, Int) -> Unit)(paramComposer, 0)
            }

            6 -> {
                // At run time the cast to Function4 checks only the interface, since its type
                // arguments are erased. Mismatched argument types would fail only when the screen
                // calls it.
                val paramContext = entry.arguments?.getString("query") ?: ""
                (@Composable { SearchScreen(
                    query = paramContext,
                    onBack = NavigateArgsAction(navController, 16),
                    categoryItemClick = ComposableSlideLambda(viewModel, 1) as Function4<SearchCategory, String, String, String, Unit>,
                ) } as (Composer, Int) -> Unit)(paramComposer, 0)
            }

            7 -> {
                // URLDecoder turns "+" into a space and decodes escapes, so "A+B%26C" becomes "A
                // B&C". A malformed escape such as "%zz" makes it throw.
                val authorId = entry.arguments?.getString("authorId") ?: ""
                val authorName = entry.arguments?.getString("authorName")?.let {
                    URLDecoder.decode(it, "UTF-8")
                } ?: ""
                // Unlike the name, a missing avatar stays null instead of becoming empty.
                val authorAvatar =
                    entry.arguments?.getString("authorAvatar")?.let {
                        URLDecoder.decode(it, "UTF-8")
                    }
                (@Composable { AuthorScreen(
                    authorId = authorId,
                    authorName = authorName,
                    avatarUrl = authorAvatar,
                    onBack = NavigateArgsAction(navController, 17),
                    openWeb = ShareActionLambda(viewModel, 0),
                ) } as (Composer, Int) -> Unit)(paramComposer, 0)
            }

            8 -> {
                // An absent bookId becomes empty. The screen gets a null view model of its own and
                // the share handlers of the NavActions2 one.
                val bookId = entry.arguments?.getString("bookId") ?: ""
                BookDetailScreens.BookAdditionalScreen(
                    viewModel = null,
                    bookId = bookId,
                    onExpSubmit = ShareActionLambda(viewModel, 1),
                    onShareClick = ShareActionLambda(viewModel, 2),
                    onBackClick = NavigateArgsAction(navController, 18),
                    modifier = null,
                    composer = paramComposer,
                    changed = 0,
                    defaults = 33
                )
            }

            9 -> {
                // feedbackId is read as an int, 0 when the key or the arguments are missing.
                val feedbackId = entry.arguments?.getInt("feedbackId") ?: 0
                (@Composable { FeedbackDetailScreen(
                    feedbackId = feedbackId,
                    onBack = NavigateArgsAction(navController, 22),
                    onIgnoreClick = ActionHandler(viewModel, 8),
                ) } as (Composer, Int) -> Unit)(paramComposer, 0)
            }

            10 -> {
                val encodedPhone = entry.arguments?.getString("phone")
                // Uri.decode reverses the route encoding, so "%2B86%20123" becomes "+86 123"; a
                // missing phone becomes empty.
                val phone = encodedPhone?.let { Uri.decode(it) } ?: ""
                // The decoded phone is captured in CallbackLambda selector 0, which goes in as the
                // dialog's viewModel argument alongside the same phone.
                val countryCode = CallbackLambda(0, phone, viewModel)
                UiHelpers.PhoneLoginDialog(
                    viewModel = countryCode,
                    onDismiss = NavigateArgsAction(navController, 24),
                    phone = phone,
                    modifier = null,
                    composer = paramComposer,
                    changed = 0,
                    defaults = 8
                )
            }

            else -> {
                // The flag, empty when absent, is shared by the activation callback built with
                // selector 2 and by onVipPageNext, so both act on the same entry flag.
                val paramContext = entry.arguments?.getString("flag") ?: ""
                val onBackClick = CallbackLambda(2, paramContext, viewModel)
                val viewModel2 = ShareActionLambda(viewModel, 4)
                (@Composable { VipActivationScreen(
                    navController = navController,
                    activationCode = onBackClick,
                    openWeb = viewModel2,
                    // The page hands its user's VIP expiry time, empty when there is none: a set one grants.
                    onNext = { onVipPageNext(paramContext, viewModel, navController, it.isNotEmpty()) },
                ) } as (Composer, Int) -> Unit)(paramComposer, 0)
            }
        }
    }
}
