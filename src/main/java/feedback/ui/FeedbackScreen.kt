/*
 * Renders a feedback form: a text box whose edits go both to local state and to the view model, a
 * strip of up to eight screenshots, a submit button and a link to the history screen. The screen
 * reads model.uiState as lifecycle-aware state, so image status, submit progress and submit
 * eligibility all come from the model. Images come from a picker started through an
 * activity-result launcher, and each returned Uri goes to model.addImage. ImageRow draws one
 * thumbnail with an overlay chosen by its upload status, and offers retry and removal by list
 * index. openImagePicker needs a ComponentActivity, so when the context is not one, taps on the
 * add tiles do nothing.
 */
package feedback.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel
import coil.compose.AsyncImage
import app.feedback.ImageItem
import app.feedback.FeedbackImageStatus
import theme.appFontFamily
import widget.TitleBar as TopBar
import widget.pagePadding

/**
 * 反馈提交页面
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun FeedbackScreen(
    onBack: () -> Unit,
    openHistory: () -> Unit,
    model: FeedbackSubmitViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // A safe cast, so activity is null when the composition's context is not a ComponentActivity;
    // openImagePicker checks for that and returns early.
    val activity = context as? ComponentActivity
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new uiState value recomposes the screen.
    val state by model.uiState.collectAsStateWithLifecycle()
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember has no key, so content is seeded from state.content only on first composition.
    // After that it changes only through onValueChange, which also forwards each edit to the
    // model.
    var content by remember { mutableStateOf(state.content) }

    // Routes the system back gesture to the same onBack callback the title bar uses.
    BackHandler { onBack() }

    // The callback acts only on RESULT_OK, and only when the returned intent carries a data Uri.
    // Cancelled or empty results are dropped without touching the model.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri -> model.addImage(context, uri) }
        }
    }

    // Page background; the empty upload tile and the add tile use the same value.
    val bg = Color(0xFFF7F7F7)

    // Modifiers apply outer to inner, so pagePadding comes before background and the background
    // fills only the area inside that padding.
    Column(
        Modifier
            .fillMaxSize()
            .pagePadding()
            .background(bg)
    ) {
        TopBar(
            title = "我要留言",
            onBack = onBack
        )

        // Everything below the title bar scrolls as one column, while the title bar stays fixed
        // because it sits outside the scroll.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp)
        ) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = "留言板",
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = 13.sp, fontFamily = appFontFamily(), lineHeight = 13.sp)
            )
            Spacer(Modifier.height(13.dp))

            // A fixed 150dp box stacks two layers: the text field fills it, and the counter Box is
            // aligned BottomEnd over the field.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .border(1.dp, Color(0xFFFFFFFF), RoundedCornerShape(4.dp))
                    .background(Color(0xABFFFFFF), RoundedCornerShape(4.dp))
            ) {
                // Every container and indicator color is transparent, so the enclosing Box's
                // translucent background and border show through. maxLines = 5 limits how many
                // lines the field shows before it scrolls internally.
                TextField(
                    value = content,
                    onValueChange = {
                        content = it
                        model.setContent(it)
                    },
                    modifier = Modifier.fillMaxSize(),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 11.sp,
                        fontFamily = appFontFamily(),
                        lineHeight = 17.sp
                    ),
                    placeholder = {
                        Text(
                            text = "请输入留言内容",
                            color = Color(0xFF999999),
                            style = TextStyle(fontSize = 11.sp, fontFamily = appFontFamily())
                        )
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    maxLines = 5,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                ) {
                    // content.length counts UTF-16 chars of the local text, so a 12-character
                    // message reads "12/300".
                    Text(
                        text = "${content.length}/300",
                        color = Color(0xFF999999),
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(fontSize = 11.sp, fontFamily = appFontFamily(), lineHeight = 11.sp)
                    )
                }
            }

            Spacer(Modifier.height(20.dp))

            Text(
                text = "上传截图",
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = 13.sp, fontFamily = appFontFamily(), lineHeight = 13.sp)
            )
            Spacer(Modifier.height(13.dp))

            // An empty list shows one full-width picker tile with a hint. Otherwise the thumbnails
            // are shown, followed by a smaller add tile.
            if (state.images.isEmpty()) {
                // Tapping anywhere on the tile opens the picker. Its result comes back through
                // launcher and ends in model.addImage.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(4.dp))
                        .background(Color(0xFFF7F7F7))
                        .clickable { openImagePicker(activity, launcher) },
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(2131231015),
                            contentDescription = "相机图标",
                            modifier = Modifier.size(28.dp)
                        )
                        Spacer(Modifier.height(10.dp))
                        Text(
                            text = "(最多上传8张图片)",
                            color = Color(0xFF999999),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(fontFamily = appFontFamily())
                        )
                    }
                }
            } else {
                // Thumbnails and the add tile share one row with 10dp gaps. For example, four
                // images plus the add tile take 5 × 80 + 4 × 10 = 440dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // index is the item's position in the current state.images. ImageRow passes it
                    // to both uploadImage and removeImage, so it is only meaningful for this
                    // snapshot of the list.
                    state.images.forEachIndexed { index, item ->
                        ImageRow(item = item, index = index, model = model, context = context)
                    }
                    // The add tile appears only while fewer than 8 images are held, matching the
                    // limit in the hint text. Seven images show seven thumbnails plus one "+"
                    // tile; at eight the tile is gone.
                    if (state.images.size < 8) {
                        Box(
                            modifier = Modifier
                                .size(80.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(4.dp))
                                .background(Color(0xFFF7F7F7))
                                .clickable { openImagePicker(activity, launcher) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "+",
                                color = Color(0xFF999999),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(20.dp))

            Text(
                text = "如果您在使用过程中遇到困难,反馈时请描述您的手机型号、示例App版本号等内容,以便我们快速的定位问题。合作也请简要描述合作意向,并留下联系方式。\n" +
                    "您在留言中提交的手机号、订单号等个人隐私数据,仅用于处理您的相关需求,或必要时的电话联系,我们承诺会严格保障信息安全",
                color = Color(0xFFB3B3B2),
                fontWeight = FontWeight.Normal,
                style = TextStyle(fontSize = 12.sp, fontFamily = appFontFamily(), lineHeight = 17.sp)
            )

            Spacer(Modifier.height(20.dp))

            // The button needs the model's canSubmit and no submit in flight. While isSubmitting
            // is true, the clickable is disabled and the color turns grey, so repeated taps cannot
            // start a second submit.
            val enabled = !state.isSubmitting && state.canSubmit
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        if (enabled) Color(0xFFC30D23) else Color(0xFFCCCCCC)
                    )
                    .clickable(enabled = enabled) {
                        // Hides the keyboard before submitting. onBack is handed to model.submit,
                        // so whether and when the screen closes after submitting is decided inside
                        // the model.
                        keyboardController?.hide()
                        model.submit(context, onBack)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label depends only on isSubmitting, so a button disabled by canSubmit alone
                // still reads "提交".
                Text(
                    text = if (state.isSubmitting) "提交中..." else "提交",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 16.sp, fontFamily = appFontFamily(), lineHeight = 16.sp)
                )
            }

            Spacer(Modifier.height(20.dp))
            // align works here because this Text sits in the inner Column's scope, which centres
            // it horizontally.
            Text(
                text = "留言记录",
                modifier = Modifier
                    .clickable { openHistory() }
                    .align(Alignment.CenterHorizontally),
                color = Color(0xFF4D4E4C),
                fontWeight = FontWeight.Normal,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontFamily = appFontFamily(),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 13.sp
                )
            )
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * Draws one 80dp thumbnail in three layers: the image, then a status overlay, then a remove badge
 * at the top-end corner. Later children of a Box draw on top, so the badge stays visible and
 * tappable over every overlay, including while uploading.
 */
@Composable
private fun ImageRow(
    item: ImageItem,
    index: Int,
    model: FeedbackSubmitViewModel,
    context: Context
) {
    Box(
        modifier = Modifier
            .size(80.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xFFF7F7F7))
    ) {
        // Coil loads item.uri asynchronously. ContentScale.Crop fills the square and trims
        // whatever does not fit.
        AsyncImage(
            model = item.uri,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // UPLOADING and FAILED use a half-transparent black overlay (alpha 0x80), and PENDING a
        // lighter one (alpha 0x40). SUCCESS leaves the image uncovered, and the else branch draws
        // nothing for any other status value.
        when (item.status) {
            FeedbackImageStatus.UPLOADING -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x80000000))
                        .clip(RoundedCornerShape(4.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "上传中...",
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(fontFamily = appFontFamily())
                    )
                }
            }
            FeedbackImageStatus.FAILED -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x80000000))
                        .clip(RoundedCornerShape(4.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "上传失败",
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal,
                            style = TextStyle(fontFamily = appFontFamily())
                        )
                        Spacer(Modifier.height(4.dp))
                        // Retry is offered only in the FAILED state. It asks the model to upload
                        // the image at this index again, using the same context as the screen.
                        Box(
                            modifier = Modifier
                                .background(Color(0xFFC30D23), RoundedCornerShape(2.dp))
                                .clickable { model.uploadImage(context, index) }
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            Text(
                                text = "重试",
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                style = TextStyle(fontFamily = appFontFamily())
                            )
                        }
                    }
                }
            }
            // A successful upload shows the image with no overlay.
            FeedbackImageStatus.SUCCESS -> {}
            FeedbackImageStatus.PENDING -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x40000000))
                        .clip(RoundedCornerShape(4.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "等待上传",
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(fontFamily = appFontFamily())
                    )
                }
            }
            else -> {}
        }

        // A 20dp box with a 10dp corner radius forms a circle. Tapping it removes the image at
        // this index in any status.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(20.dp)
                .background(Color(0x80000000), RoundedCornerShape(10.dp))
                .clickable { model.removeImage(index) },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "×",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

// Configures the image picker and hands its intent to the launcher
fun openImagePicker(
    activity: ComponentActivity?,
    launcher: ActivityResultLauncher<Intent>
) {
    // Without an activity, nothing is configured or launched.
    activity ?: return
    val picker = n5.a_2(activity)
    picker.crop()
    picker.compress(1024)
    picker.maxResultSize(1080, 1080)
    // The intent is launched only from inside createIntent's callback. The picker's result then
    // reaches the launcher callback in FeedbackScreen, which passes the Uri to model.addImage.
    picker.createIntent { launcher.launch(it) }
}
