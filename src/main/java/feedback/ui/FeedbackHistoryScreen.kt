/*
 * Shows the user's feedback list under a title bar, reading everything from
 * FeedbackHistoryViewModel's uiState. Refresh runs once on entry. The list, its loading flags,
 * refresh and loadMore then go to c_2.h together with a row builder. Each row is a FeedbackItem
 * whose tap hands its Feedback to the caller.
 */
package feedback.ui

// The feedback history page (Compose foundation and material3): the user's feedbacks, newest first, paged.

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.widget.EmptyView
import cn.belvolix.data.Feedback
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel
import com.bumptech.glide.c_2
import widget.TitleBar
import widget.pagePadding

/** "我的留言": each feedback with its reply state; a tap hands it to [onItemClick]. */
@Composable
fun FeedbackHistoryScreen(onBack: () -> Unit, onItemClick: (Feedback) -> Unit, model: FeedbackHistoryViewModel = hiltViewModel()) {
    // Collects uiState only while the lifecycle is at least started.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, so refresh runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { model.refresh() }
    Column(Modifier.fillMaxSize().pagePadding().background(Color(0xFFF7F7F7))) {
        TitleBar("我的留言", onBack)
        // isLoading is split by list emptiness: with 0 items it sets refreshing, and with 3 items
        // it sets loadingMore instead. EmptyView appears only once requestFinish is set, so an
        // empty list shows nothing before the first answer.
        c_2.h(
            items = state.feedbackList, refreshing = state.isLoading && state.feedbackList.isEmpty(), onRefresh = model::refresh,
            loadingMore = state.isLoading && state.feedbackList.isNotEmpty(), noMoreData = !state.hasMore,
            onLoadMore = model::loadMore, emptyContent = { if (state.requestFinish) EmptyView() },
            contentPadding = PaddingValues(vertical = 9.dp),
        ) { FeedbackItem(it, false) { onItemClick(it) } }
    }
}

/** One feedback: its text, time and whether it was answered, a line below when [showDivider]; a tap runs [onClick]. */
@Composable
fun FeedbackItem(item: Feedback, showDivider: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row, not only its texts, takes the tap.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 18.dp, vertical = 9.dp)) {
        // Null content shows as empty text, and anything past two lines ends in an ellipsis.
        Text(item.content.orEmpty(), color = Color(0xFF000000), fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // listOfNotNull drops a null createdAt: createdAt T with empty replyContent gives "T
        // 待回复", and a null createdAt gives just "待回复".
        Text(listOfNotNull(item.createdAt, if (item.replyContent.isNullOrEmpty()) "待回复" else "已回复").joinToString("  "),
            color = Color(0x993C3C43), fontSize = 12.sp)
        // The history screen always passes false, so its rows draw no divider.
        if (showDivider) HorizontalDivider(Modifier.padding(top = 9.dp), 0.5.dp, Color(0x1A000000))
    }
}
