/*
 * Renders the message center: a title bar with its actions, then a category list inside a tab
 * container, driven by MessageCenterViewModel state. Both view models refresh once when the screen
 * enters composition. MessageCenterViewModel also refreshes whenever observeRefresh fires on the
 * navigation controller. showMessageItem maps a message type to a display title and passes that
 * title, together with the message, to the click handler.
 */
package app.messages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.ui.components.UiHelpers
import cn.belvolix.data.Message
import cn.belvolix.viewmodel.message.MessageCenterViewModel
import cn.belvolix.viewmodel.message.MessageUnreadViewModel
import navigation.observeRefresh
import theme.appFontFamily
import widgets.view

object MessageCenterScreen {
    @Composable
    fun showMessageCenter(
        navController: NavHostController,
        openList: (Int, String) -> Unit,
        onOpen: () -> Unit = {},
        onBack: () -> Unit,
        model: MessageCenterViewModel = hiltViewModel(),
        model1: MessageUnreadViewModel = hiltViewModel()
    ) {
        // Collection follows the lifecycle. The State object itself is passed down, so
        // MessageCategoryList reads its current value.
        val state = model.state.collectAsStateWithLifecycle()

        observeRefresh(navController) { model.refresh() }

        // The feedback replies (type 3) run onOpen alone: it loads the feedback list, and this
        // screen, still shown, opens the latest feedback's page once it arrives. The other rows open
        // their list.
        val openCategory: (Int, String) -> Unit = { type, title ->
            if (type == 3) onOpen() else openList(type, title)
        }

        // Keyed on Unit, so these refreshes run once per entry into composition, not on
        // recomposition. model1 is refreshed only here, while model also refreshes through
        // observeRefresh.
        LaunchedEffect(Unit) {
            model.refresh()
            model1.refresh()
        }

        Column(
            modifier = screenModifier(Modifier.fillMaxSize())
                .background(Color(0xFFFFFFFF))
        ) {
            // remember(onBack) keeps the same back lambda across recompositions until onBack
            // itself changes.
            setTitleBar(
                title = "消息",
                onBack = remember(onBack) { { onBack() } },
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 16.sp
                )
            ) {
                MessageCenterActions(model, model1)
            }

            UiHelpers.videoTab("video") {
                MessageCategoryList(model, state, openCategory)
            }
        }
    }

    @Composable
    fun showMessageItem(message: Message, onClick: (Message, String) -> Unit) {
        // Types 1, 2 and 3 each get their own title. Every other value falls to the last label;
        // for example, messageType 0 or 4 shows the subscription title.
        val title = when (message.messageType) {
            1 -> "系统消息"
            2 -> "书友传达室"
            3 -> "留言回复"
            else -> "订阅通知"
        }

        // The click passes the same title that the row displays.
        view(message, { onClick(message, title) }) {
            MessageItemContent(message, title)
        }

    }
}
