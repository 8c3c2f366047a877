package app.messages.ui

// The message center's pieces (Compose foundation and material3): the page frame, its title bar, the
// "全部已读" action, the three summary rows and the unread badge.

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.message.MessageCenterUiState
import app.ui.components.UiHelpers
import cn.belvolix.data.Message
import cn.belvolix.viewmodel.message.MessageCenterViewModel
import cn.belvolix.viewmodel.message.MessageUnreadViewModel
import widget.TitleBar
import widget.screenPadding

/** The page kept clear of the system bars. */
fun screenModifier(modifier: Modifier): Modifier = modifier.screenPadding()

/** The title bar with [title] in [style]; [actions] on the right. */
@Composable
fun setTitleBar(title: String, onBack: () -> Unit, style: TextStyle, actions: @Composable RowScope.() -> Unit) =
    TitleBar(title, onBack, actions = actions)

/** The [tag]ged tab holding [content]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun UiHelpers.videoTab(tag: String, content: @Composable () -> Unit) = Box { content() }

/** "全部已读": marks every type read, then reloads the unread count. */
@Composable
fun MessageCenterActions(model: MessageCenterViewModel, model1: MessageUnreadViewModel) {
    Text("全部已读", Modifier.clickable { model.readAll { model1.refresh() } }, color = Color(0xFF000000), fontSize = 13.sp)
}

/** The three summaries (system, book broadcast, feedback reply); a tap marks it read and opens its list. */
@Composable
fun MessageCategoryList(model: MessageCenterViewModel, state: State<MessageCenterUiState>, openCategory: (Int, String) -> Unit) {
    val data = state.value.summaryList ?: return
    Column(Modifier.fillMaxWidth()) {
        // readAll fills a summary the server left out with a message of no type, which isn't shown
        listOfNotNull(data.systemMessageSummary, data.broadcastBookMessageSummary, data.feedbackMessageSummary)
            .filter { it.messageType != null }.forEach { message ->
            MessageCenterScreen.showMessageItem(message) { m, title ->
                model.read(m)
                openCategory(m.messageType ?: 0, title)
            }
        }
    }
}

/** One summary: [title], the last message and its time, and the unread count as a red badge. */
@Composable
fun MessageItemContent(message: Message, title: String) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, color = Color(0xFF000000), fontSize = 15.sp)
            Text(message.messageTitle.orEmpty(), color = Color(0x993C3C43), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(message.messageTime.orEmpty(), color = Color(0x993C3C43), fontSize = 11.sp)
            if (message.unreadCount > 0) {
                Text(message.unreadCount.toString(), Modifier.background(Color(0xFFC30D23), CircleShape).padding(horizontal = 5.dp),
                    color = Color(0xFFFFFFFF), fontSize = 10.sp)
            }
        }
    }
}
