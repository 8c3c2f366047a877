/*
 * Shows one feedback entry on a light grey screen: a title bar, then either a loading indicator or
 * a scrolling column with the user's message, the reply panel and a history link. The feedback id
 * starts a load on the view model. The view model's uiState flow is collected as Compose state, so
 * each emitted state recomposes the screen. System back and the title bar's back both go to
 * onBack, while the underlined link at the bottom calls onIgnoreClick.
 */
package feedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import widget.TitleBar
import app.ui.compose.LoadingStatusContent
import app.ui.compose.MyHandBack
import cn.belvolix.viewmodel.feedback.FeedbackDetailViewModel

/**
 * onIgnoreClick does nothing unless the caller passes a handler. By default, model is the Hilt
 * view model from the nearest ViewModelStoreOwner, so the screen can be used without passing one.
 */
@Composable
fun FeedbackDetailScreen(
    feedbackId: Int,
    onBack: () -> Unit,
    onIgnoreClick: () -> Unit = {},
    model: FeedbackDetailViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED. Because this overload reads a
    // StateFlow, the latest value is shown again as soon as the screen restarts.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Sends the system back gesture to the same onBack the title bar uses, so both exits behave
    // alike.
    MyHandBack {
        onBack()
    }

    // Keyed on feedbackId, this runs once when the screen enters composition. It runs again,
    // cancelling the previous run, only when a different id is passed; recomposing with the same
    // id does not reload.
    LaunchedEffect(feedbackId) {
        model.loadFeedbackDetail(feedbackId)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(Color(0xFFF7F7F7)),
    ) {
        // The title reads "My messages".
        TitleBar(
            title = "我的留言",
            onBack = onBack,
        )

        // The loading indicator replaces the content only while nothing is held yet, so a later
        // reload keeps showing the current feedback. When loading ends with no feedback, only the
        // spacers and the history link are drawn.
        if (uiState.isLoading && uiState.feedback == null) {
            LoadingStatusContent()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 18.dp),
            ) {
                // The message and reply blocks appear only once a feedback is present; this first
                // heading reads "message board".
                uiState.feedback?.let { feedback ->
                    Spacer(modifier = Modifier.height(16.dp))
                    androidx.compose.material3.Text(
                        text = "留言板",
                        color = Color(0xFF000000),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontFamily = FontFamily.Default,
                            lineHeight = 13.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(13.dp))
                    // The panel stays at least 180dp tall even for a short message. Its background
                    // is white at alpha 0xAB (about 67%) over the grey screen, clipped to the same
                    // 4dp corners as the background shape.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 180.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xABFFFFFF), RoundedCornerShape(4.dp))
                            .padding(15.dp),
                    ) {
                        // A null content becomes an empty string, so the panel shows blank rather
                        // than failing.
                        androidx.compose.material3.Text(
                            text = feedback.content.orEmpty(),
                            color = Color(0xFF000000),
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = FontFamily.Default,
                                lineHeight = 17.sp,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(30.dp))
                    // This heading reads "message reply".
                    androidx.compose.material3.Text(
                        text = "留言回复",
                        color = Color(0xFF000000),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontFamily = FontFamily.Default,
                            lineHeight = 13.sp,
                        ),
                    )
                    Spacer(modifier = Modifier.height(13.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 180.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color(0xABFFFFFF), RoundedCornerShape(4.dp))
                            .padding(15.dp),
                    ) {
                        // A null reply shows the grey (0x999999) placeholder asking the user to
                        // wait patiently for a reply. A non-null reply, even an empty one, counts
                        // as replied and is drawn in black.
                        androidx.compose.material3.Text(
                            text = feedback.replyContent ?: "还没有回复哦，请耐心等待",
                            color = if (feedback.replyContent != null) Color(0xFF000000) else Color(0xFF999999),
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = FontFamily.Default,
                                lineHeight = 17.sp,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(30.dp))
                }
                Spacer(modifier = Modifier.height(20.dp))
                // This full-width tap target shows no ripple because indication is null. The
                // interaction source is remembered so the same one is kept across recompositions.
                // Tapping the underlined "message history" label calls onIgnoreClick.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onIgnoreClick() },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    androidx.compose.material3.Text(
                        text = "留言记录",
                        color = Color(0xFF4D4E4C),
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontFamily = FontFamily.Default,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 13.sp,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
