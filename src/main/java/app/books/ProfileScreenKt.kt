/*
 * Builds a profile-editing screen and the circular avatar it shows. EditProfileScreen observes
 * LoginViewModel state, opens the system photo picker limited to images, and passes a picked Uri
 * to model.uploadAvatar together with the hosting activity. AvatarImage chooses what to draw from
 * the state: first the locally picked Uri, then the userInfo avatar string, and otherwise a
 * placeholder icon. System back, the close action and the bottom button each call next, so all
 * three leave the screen the same way.
 */
package app.books

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.AppTopBar
import app.ui.primaryButtonSize
import cn.belvolix.viewmodel.login.LoginViewModel
import coil.compose.rememberAsyncImagePainter
import session.UserSession
import cn.belvolix.base.R
import cn.belvolix.viewmodel.login.uploadAvatar

@Composable
fun EditProfileScreen(next: () -> Unit, model: LoginViewModel = hiltViewModel()) {
    // Collecting with the lifecycle means state updates are only gathered while the lifecycle is
    // at least STARTED, and each new emission recomposes the screen.
    val uiState by model.state.collectAsStateWithLifecycle()
    // The cast throws if the composition is hosted by a context that is not a ComponentActivity;
    // the activity is what uploadAvatar receives.
    val context = LocalContext.current as ComponentActivity
    val keyboardController = LocalSoftwareKeyboardController.current
    // While this screen is composed, the system back press is intercepted and routed to next
    // instead of the default back behaviour.
    BackHandler { next() }
    // The picker returns a null uri when the user cancels, so the upload only runs for an actual
    // selection.
    val pickMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { model.uploadAvatar(context, uri) }
        }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF))
    ) {
        val hideKeyboardAndNext = {
            keyboardController?.hide()
            next()
        }
        // The close icon calls next directly, matching the back handler.
        AppTopBar(
            title = {},
            actions = {
                IconButton(onClick = next) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // localAvatarUri wins whenever it is non-null; if userInfo is null, the remote value
            // passed is null and the placeholder shows unless a local Uri exists.
            AvatarImage(uiState.localAvatarUri, uiState.userInfo?.avatar)
            Spacer(Modifier.height(10.dp))
            // The name is read from UserSession rather than from uiState, and a missing user shows
            // an empty line.
            Text(
                text = UserSession.userInfo?.userName ?: "",
                style = TextStyle(
                    color = Color(0xFF000000),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = "使用前需要添加头像和名字",
                style = TextStyle(
                    color = Color(0xFF8F8F8F),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Spacer(Modifier.height(10.dp))
            // The row spans the full width as a tap target, and a null indication with its own
            // remembered interaction source gives no ripple.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            pickMedia.launch(
                                PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                    .build()
                            )
                        })
            ) {
                Text(
                    text = "上传头像",
                    modifier = Modifier.padding(vertical = 20.dp),
                    style = TextStyle(
                        color = Color(0xFF2F2F2F),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // Full-width tap row styled like the upload row, also without ripple.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {})
            ) {
                Text(
                    text = "修改名字",
                    modifier = Modifier.padding(vertical = 20.dp),
                    style = TextStyle(
                        color = Color(0xFF2F2F2F),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // Inside the Column, weight(1f) takes all leftover height, pushing the button and
            // bottom spacer to the screen's lower edge.
            Spacer(Modifier.weight(1f))
            // RoundedCornerShape(35) rounds corners by 35 percent of the shorter side, and the
            // 0xCC alpha makes the red fill partly transparent; tapping only calls next.
            Surface(
                modifier = Modifier
                    .primaryButtonSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { next() }),
                shape = RoundedCornerShape(35),
                color = Color(0xCCC30D23),
                tonalElevation = 0.dp,
                shadowElevation = 10.dp
            ) {
                Text(text = stringResource(R.string.panel_r_change_save_button))
            }
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Draws a 100dp circle clipped from a dark gray box, so the gray shows behind any transparent
 * image or while an image loads.
 */
@Composable
fun AvatarImage(avatar: Uri? = null, model: String? = null) {
    Box(modifier = Modifier
        .size(100.dp)
        .clip(CircleShape)
        .background(Color.DarkGray)) {
        // A picked local Uri is checked first, so it overrides any remote avatar string.
        if (avatar != null) {
            Image(
                painter = rememberAsyncImagePainter(avatar),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else if (model.isNullOrEmpty()) {
            // isNullOrEmpty treats an empty string the same as null, so both fall back to the
            // tinted placeholder icon.
            Icon(
                imageVector = Icons.Default.AccountCircle,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = MaterialTheme.colorScheme.onBackground
            )
        } else {
            // Coil loads the string model asynchronously, and Crop scales it to fill the circle,
            // cutting off overflow instead of letterboxing.
            Image(
                painter = rememberAsyncImagePainter(model),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
