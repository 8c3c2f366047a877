/*
 * Lays out the Me page from top to bottom: the header, the VIP section, then the note, collect,
 * download and purchased lists, with fixed spacers in between. List data comes from homeState and
 * userState, and each list's click handler is built here from the shared listHandler and activity.
 */
package app.home.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.ui.BookActionDispatcher
import app.me.sync.MeUiState
import app.ui.actions.ActionLambda
import app.ui.callback.CallbackAdapter
import cn.belvolix.data.DownloadItem

@Composable
fun PullRefreshContent(
    onRefresh: Function1<Int, Unit>,
    onLoadMore: Function1<Int, Unit>,
    onBannerClick: () -> Unit,
    onTagClick: () -> Unit,
    onSectionClick: () -> Unit,
    onItemClick: () -> Unit,
    homeState: State<MeUiState>,
    onRetry: () -> Unit,
    listHandler: f.h_2,
    activity: ComponentActivity,
    contentSlot: Function3<String, Composer, Int, Unit>,
    onOpenTag: Function1<Int, Unit>,
    onOpenSection: Function1<Int, Unit>,
    userState: State<List<DownloadItem>>
) {
    val modifier = Modifier
    Spacer(modifier.height(18.dp))

    // With no user info the header is left out, but the spacers above and below still take their
    // space.
    val it = homeState.value.userInfo
    if (it != null) {
        MeHeader(it, onRetry)
    }

    Spacer(modifier.height(41.dp))
    // Only this adapter is remembered, keyed on onRefresh. The handlers for the lists below are
    // new objects on each recomposition.
    val onVipClick = remember(onRefresh) { CallbackAdapter(onRefresh, 1) }
    VipSection(onVipClick, onLoadMore)

    Spacer(modifier.height(15.dp))
    val noteList = homeState.value.noteList
    NoteList(
        noteList,
        onBannerClick,
        ActionLambda(listHandler, activity, contentSlot, 14)
    )

    Spacer(modifier.height(15.dp))
    val collectList = homeState.value.collectList
    val dispatcher = BookActionDispatcher(onOpenTag, listHandler, activity, onOpenSection, 3)
    CollectList(
        collectList,
        onTagClick,
        dispatcher
    )

    Spacer(modifier.height(15.dp))
    DownloadList(
        userState.value,
        onSectionClick,
        DownloadItemClickHandler(activity)
    )

    Spacer(modifier.height(10.dp))
    val purchased = homeState.value.purchasedList
    // Purchased items use the same ActionLambda as notes, but with onOpenSection in place of
    // contentSlot and kind 15 instead of 14.
    PurchasedList(
        purchased,
        onItemClick,
        ActionLambda(listHandler, activity, onOpenSection, 15)
    )
    Spacer(modifier.height(15.dp))
}
