/*
 * Holds the callbacks, launchers, states and change flags of a shelf screen, so its content can be
 * passed on as a composable that takes refresh and paging flags. When invoked, it draws a
 * full-size white column with a top row holding a search button and, below that, a list area built
 * by d_2.i. That area's content is a fresh ShelfListContentLambda given most of the captured
 * values. On Boox e-ink devices the column's modifier first passes through b_2.k together with two
 * of the callbacks.
 */
package app.home.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.belvolix.base.DeviceUtils
import cn.belvolix.viewmodel.me.MeViewModel
import app.me.sync.MeUiState
import widget.topBarPadding

class ShelfContentLambda(
    val modifier: Modifier,
    val uiState: State<MeUiState>,
    val onShowRechargeQrCode: () -> Unit,
    val changedFlags: Int,
    val onPlayBook: () -> Unit,
    val listState: LazyListState,
    val changedFlags1: Int,
    val onSearchBook: () -> Unit,
    val viewModel: MeViewModel,
    val onSelectShelfMode: (ShelfMode) -> Unit,
    val onToggleCloudSync: (Int) -> Unit,
    val onReturnBooks: () -> Unit,
    val onBorrowBooks: () -> Unit,
    val onInviteRecharge: () -> Unit,
    val onOpenSettings: () -> Unit,
    val onOpenFeedback: () -> Unit,
    val activityLauncher: ActivityResultLauncher<Intent>,
    val resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val itemContent: @Composable (ShelfMode) -> Unit,
    val onOpenExternalUrl: (String) -> Unit,
    val onOpenPrivacyPolicy: (String) -> Unit,
    val state: State<Boolean?>,
) {
    @Composable
    operator fun invoke(
        isRefreshing: Boolean,
        isLoadingMore: Boolean,
        hasMoreData: Boolean
    ) {
        // Reading uiState.value here subscribes this composable to the state, so any new MeUiState
        // recomposes it.
        val state1 = uiState.value
        // Nothing is shown until user info, notes or collections are available
        if (state1.userInfo != null || state1.noteList != null || state1.collectList != null) {
            var contentModifier = modifier.fillMaxSize().background(Color.White)
            val isBoox = DeviceUtils.isBooxDevice()
            // The && short-circuits, so the e-ink check runs only on Boox devices and isEinkDevice
            // is false on all others.
            val isEinkDevice = isBoox && DeviceUtils.isEinkDevice()

            // On Boox e-ink screens the content modifier also gets both callbacks
            if (isEinkDevice) {
                // The lambdas call the stored callbacks when they run, instead of handing over the
                // properties themselves.
                contentModifier = android.support.v4.media.session.b_2.k(
                    contentModifier,
                    { onShowRechargeQrCode() },
                    { onPlayBook() }
                )
            }

            Column(modifier = contentModifier) {
                Row(modifier = Modifier.topBarPadding()) {
                    // The weighted spacer takes all free width, which pushes the 41 dp search box
                    // to the right with a 5 dp gap after it.
                    Spacer(Modifier.weight(1f))
                    // indication = null removes the press ripple, and remember keeps one
                    // interaction source across recompositions.
                    Box(
                        modifier = Modifier
                            .size(41.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onSearchBook() }
                            )
                    ) {
                        // With a null contentDescription, accessibility services do not announce
                        // the icon.
                        Icon(painter = painterResource(2131230995), contentDescription = null)
                    }
                    Spacer(Modifier.width(5.dp))
                }

                // This is true on every non-Boox device, whatever its screen type.
                val isEinkDevice2 = !DeviceUtils.isBooxDevice()
                com.bumptech.glide.d_2.i(
                    isRefreshing,
                    false,
                    listState,
                    isEinkDevice2,
                    ViewModelActionLambda(viewModel, 2),
                    null
                ) {
                    // Built anew and invoked each time the content lambda runs, forwarding the
                    // captured callbacks and flags.
                    ShelfListContentLambda(
                        onSelectShelfMode, changedFlags1, onToggleCloudSync, changedFlags,
                        onReturnBooks, onBorrowBooks, onInviteRecharge, onOpenSettings,
                        uiState, onOpenFeedback, activityLauncher, resultLauncher,
                        itemContent, onOpenExternalUrl, onOpenPrivacyPolicy, state
                    )()
                }
            }
        }
    }
}
