/*
 * Supplies the composable body of one navigation route, picked by kind: each branch builds the
 * handlers its screen needs from ClickHandler, ActionHandler and navigation action wrappers, then
 * calls that screen. invoke wraps the branch in a composable lambda and runs it with the given
 * composer. Handlers are plain objects rebuilt on every recomposition; only the message center and
 * phone input branches hold state through remember, a view model or saved-state flows.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import app.actions.ScopedAction
import app.book.sync.SettingScreen
import app.book.sync.ProfileScreen
import app.book.sync.NoteScreen
import app.ui.actions.ComposeLambda
import app.messages.ui.MessageCenterScreen.showMessageCenter
import app.navigation.NavigateArgsAction
import app.search.ui.SearchScreen
import app.ui.compose.ComposeUiUtils
import com.bumptech.glide.c_2
import cn.belvolix.ui.PhoneInput
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import feedback.ui.FeedbackScreen
import feedback.ui.FeedbackHistoryScreen as FeedbackSubmitScreen
import kotlinx.coroutines.CoroutineScope
import app.ui.actions.authorRow

class ScreenContent(
    private val navState: NavHostController,
    private val callbacks: NavActions2,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Swaps the argument order and fixes kind 0, so this form always renders the settings branch.
     */
    constructor(callbacks: NavActions2, navState: NavHostController) :
        this(navState, callbacks, 0)

    // Called as the route's content lambda (composableLambda's block), in the compiled form.
    override fun invoke(composer: Composer, changed: Int) = (@Composable {
        // Any kind above 8, or below 0, falls to the last branch.
        when (kind) {
        0 -> {
            // ClickHandler kinds 0, 1 and 2 all call feedbackAction with 0 and a String, so these
            // three click slots must pass Strings.
            val click = ClickHandler(callbacks, 0)
            val click2 = ClickHandler(callbacks, 1)
            val import = ClickHandler(callbacks, 2)
            val back = NavigateArgsAction(navState, 1)
            val bookList = ActionHandler(callbacks, 0)
            val help = ActionHandler(callbacks, 1)
            val orderHandler = ActionHandler(callbacks, 2)
            // the version label's taps open the about page (BackgroundDoor); 我要留言 opens FeedbackSubmit
            SettingScreen(click, click2, import, back, bookList, { navState.navigate("BackgroundDoor") { launchSingleTop = true } }, help)
        }
        1 -> {
            val openBook = NavigateArgsAction(navState, 2)
            // ClickHandler kind 3 casts to Number, so this callback must be given a number.
            val back = ClickHandler(callbacks, 3)
            ProfileScreen(openBook, back)
        }
        2 -> {
            val openBook = NavActions(navState, 0)
            // ClickHandler kind 4 expects a BookNote and searches by its id.
            val back = ClickHandler(callbacks, 4)
            NoteScreen(navState, openBook, back)
        }
        3 -> {
            val message = NavActions(navState, 3)
            // ClickHandler kind 7 expects a BookCollect and sends its id with 1.
            val share = ClickHandler(callbacks, 7)
            c_2.a(message, share)
        }
        4 -> {
            val openBook = NavActions(navState, 4)
            val back = ClickHandler(callbacks, 8)
            ComposeUiUtils.PurchasedBooksScreen(openBook, back, null, currentComposer, 0, 4)
        }
        5 -> {
            val feedbackHistoryViewModel: FeedbackHistoryViewModel = hiltViewModel()
            val collectAsState = feedbackHistoryViewModel.uiState.collectAsState()
            val coroutineScope = rememberCoroutineScope()
            // Despite its name this holds one Boolean, shared by the effect lambda and the
            // ScopedAction so either can flip it.
            val expandedFeedbackIds = remember { mutableStateOf(false) }
            val feedbackCount = collectAsState.value.feedbackList
            val tab = expandedFeedbackIds.value
            // The effect restarts whenever the feedback list or that flag changes.
            LaunchedEffect(
                feedbackCount,
                tab,
                FeedbackSelectionLambda(callbacks, expandedFeedbackIds, collectAsState, null) as suspend CoroutineScope.() -> Unit
            )
            val collectComposable = TitleAndComposableLambda(callbacks, 0)
            val onEnterPersonalSpace = ScopedAction(
                coroutineScope,
                feedbackHistoryViewModel,
                expandedFeedbackIds,
                28
            )
            val openProfile = NavigateArgsAction(navState, 13)
            // The screen reports (type, title) and TitleAndComposableLambda receives them in the
            // order title, type.
            showMessageCenter(navState, { type, title -> collectComposable(title, type) }, onEnterPersonalSpace, openProfile)
        }
        6 -> {
            val openBook = NavigateArgsAction(navState, 14)
            val back = ClickHandler(callbacks, 23)
            val share = ClickHandler(callbacks, 24)
            val message = JoinHandler(callbacks, 0)
            val selectTab = ComposeLambda(14, callbacks)
            SearchScreen(openBook, back, share, message, selectTab.authorRow)
        }
        7 -> {
            // Reading the back stack entry as state recomposes this branch when the entry changes,
            // and remember(value) then reopens both flows on the new entry.
            val message = navState.currentBackStackEntryAsState()
            val value = message.value
            var value2 = remember(value) {
                value?.savedStateHandle?.getStateFlow("selected_country_code", "+86")
            }
            var value3 = remember(value) {
                value?.savedStateHandle?.getStateFlow("selected_country_name", "中国大陆")
            }
            // With no back stack entry the defaults +86 and 中国大陆 come from fresh local state.
            val countryCode = if (value2 != null) {
                value2.collectAsState(initial = "+86")
            } else {
                remember { mutableStateOf("+86") }
            }
            val countryName = if (value3 != null) {
                value3.collectAsState(initial = "中国大陆")
            } else {
                remember { mutableStateOf("中国大陆") }
            }
            // The name is shown when the code is +86 or when it is a non-blank name other than
            // 中国大陆; e.g. +86 with 中国大陆 shows 中国大陆, but +1 with 中国大陆 or with a blank name shows
            // nothing.
            val value4 =
                if (countryCode.value == "+86" || (!countryName.value.isBlank() && countryName.value != "中国大陆")) {
                    countryName.value
                } else {
                    ""
                }
            // Kind 28 sends the String to feedbackAction with 0; kind 29 has no case of its own
            // and takes ClickHandler's phone routing.
            val modifier = ClickHandler(callbacks, 28)
            val dateRangeFilter = ClickHandler(callbacks, 29)
            // ActionHandler kind 6 calls onBack.
            val panelReady = ActionHandler(callbacks, 6)
            val initialUrl = countryCode.value
            // A blank label is passed as null rather than an empty string.
            val displayUrl = if (value4.isBlank()) null else value4
            PhoneInput(modifier, dateRangeFilter, panelReady, initialUrl, displayUrl)
        }
        8 -> {
            val openBook = NavigateArgsAction(navState, 20)
            // ActionHandler kind 7 calls feedbackHistorySubAction.
            val back = ActionHandler(callbacks, 7)
            FeedbackScreen(openBook, back)
        }
        else -> {
            val openBook = NavigateArgsAction(navState, 21)
            val back = ShareActionLambda(callbacks, 3)
            FeedbackSubmitScreen(openBook, back)
        }
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
