/*
 * Builds the profile edit screen as a composable lambda that the caller hosts. The block reads
 * uiState.value while composing, so each new UserUiState value recomposes the rows from it. A
 * white full-screen column puts the title bar over a scrolling list of rows, separated by thin
 * inset dividers. Taps are passed on instead of handled here: the avatar row goes to the view
 * model's onAvatarClick with launcher and request, and the sex row goes to onSexClick. The
 * nickname and signature fields write edits straight onto the userInfo object, and the birthday
 * row is drawn by BirthdayPicker.
 */
package app.book.sync

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.viewmodel.me.UserViewModel
import input.EditableField
import app.me.sync.UserUiState
import theme.AppFont
import widget.TitleBar

/** Content of the profile edit screen: avatar, nickname, sex, signature and birthday rows. */
fun profileEditContent(
    onBack: () -> Unit,
    uiState: State<UserUiState>,
    onSexClick: (UserUiState) -> Unit,
    launcher: e.n_2,
    viewModel: UserViewModel,
    request: f.h_2
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF), RectangleShape)
    ) {
        // remember(onBack) hands TitleBar the same lambda instance across recompositions until
        // onBack itself changes.
        TitleBar(title = "\u7f16\u8f91\u4e2a\u4eba\u8d44\u6599", onBack = remember(onBack) { { onBack() } })

        // user is read once per composition and is the object the two text fields below change,
        // while the rows themselves read their values from uiState.value again.
        val user = uiState.value.userInfo

        // The rows appear only once userInfo is non-null; until then only the title bar is shown.
        if (user != null) {
            // weight(1f) gives the scrolling column the height left under the title bar, which
            // gives verticalScroll a bounded viewport.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Unlike the 60.dp rows below, the avatar row has no fixed height, so its vertical
                // space comes from this 10.dp gap, the 15.dp gap after it and the avatar's own
                // size.
                Spacer(modifier = Modifier.height(10.dp))
                // The interaction source is remembered so it survives recomposition, and
                // indication = null means the row shows no press feedback.
                val avatarInteraction = remember { MutableInteractionSource() }
                // The whole row, with its label, avatar and arrow, is the tap target, and the
                // click passes launcher and request to the view model without using them here.
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = avatarInteraction,
                        indication = null,
                        onClick = { viewModel.onAvatarClick(launcher, request) }
                    ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 18.dp insets here are spacers inside the clickable row, so the tap area
                    // reaches the row's edges, whereas the nickname and signature rows inset with
                    // padding.
                    Spacer(modifier = Modifier.width(18.dp))
                    // weight(1f) gives the label all the width that the fixed-size pieces leave,
                    // which pushes the avatar and arrow to the trailing edge.
                    Text(
                        text = "\u5934\u50cf",
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF000000),
                        style = TextStyle(fontSize = 15.sp, fontFamily = AppFont.family, lineHeight = 15.sp)
                    )

                    // The state-level local URI takes precedence over the one stored on userInfo.
                    // The remote avatar URL falls back in the same order, state first and then
                    // userInfo.
                    val avatarUri: Uri? = uiState.value.localAvatarUri
                        ?: uiState.value.userInfo?.localAvatarUri
                    // Either argument can be null when neither the state nor userInfo holds a
                    // value, and ProfileAvatar receives that null unchanged.
                    ProfileAvatar(
                        image = avatarUri,
                        name = uiState.value.avatar ?: uiState.value.userInfo?.avatar
                    )
                    // The 9.dp gap between the avatar and the arrow matches the sex row, so the
                    // two arrows line up.
                    Spacer(modifier = Modifier.width(9.dp))
                    // The arrow has a null contentDescription, so accessibility services skip it;
                    // the sex row uses the same resource at the same 6x9 size.
                    Icon(
                        painter = painterResource(2131230972),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp, 9.dp),
                        tint = Color.Gray
                    )
                    // This trailing 18.dp spacer mirrors the leading one, keeping the arrow inset
                    // from the edge inside the tap area.
                    Spacer(modifier = Modifier.width(18.dp))
                }
                Spacer(modifier = Modifier.height(15.dp))
                // Each divider is inset 18.dp on both sides to line up with the row padding.
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                    color = Color(0x5C3C3C43),
                    thickness = 0.3.dp
                )

                // Text rows take their 18.dp inset from horizontal padding and have a fixed 60.dp
                // height; the padding is horizontal only, so the height stays 60.dp.
                Row(
                    modifier = Modifier
                        .padding(start = 18.dp, end = 18.dp)
                        .height(60.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label has no weight, so it keeps its natural width and the field takes
                    // whatever space remains.
                    Text(
                        text = "\u6635\u79f0",
                        color = Color(0xFF000000),
                        style = TextStyle(fontSize = 15.sp, fontFamily = AppFont.family, lineHeight = 15.sp)
                    )
                    // The 15.dp gap between the label and the field is the same in the signature
                    // row.
                    Spacer(modifier = Modifier.width(15.dp))
                    // takeUnless treats an empty name like null, so both show the fallback string.
                    // Input is capped at 16 characters.
                    val nickName = uiState.value.userInfo?.userName.takeUnless { it.isNullOrEmpty() } ?: "\u8bf7\u8f93\u5165"
                    // Each change is written onto user, the userInfo object captured above, and is
                    // not assigned into uiState; the shown value is read from uiState.value on the
                    // next composition.
                    EditableField(
                        value = nickName,
                        maxLength = 16,
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            color = Color(0xFF000000),
                            fontSize = 15.sp,
                            fontFamily = AppFont.family,
                            textAlign = TextAlign.End
                        ),
                        placeholderStyle = TextStyle(
                            color = Color(0xFF959595),
                            fontSize = 15.sp,
                            fontFamily = AppFont.family,
                            textAlign = TextAlign.End
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        onValueChange = { user.userName = it }
                    )
                }
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                    color = Color(0x5C3C3C43),
                    thickness = 0.3.dp
                )

                // This row has its own remembered interaction source, separate from the avatar
                // row's, and again shows no press indication.
                val sexInteraction = remember { MutableInteractionSource() }
                // The lambda is keyed on onSexClick and uiState and reads uiState.value only when
                // clicked. The callback therefore receives the state current at click time, not at
                // composition.
                val onSexRowClick = remember(onSexClick, uiState) { { onSexClick(uiState.value) } }
                // clickable comes after height, so the tap area covers the full 60.dp row; like
                // the avatar row, it insets with spacers inside the clickable area.
                Row(
                    modifier = Modifier
                        .height(60.dp)
                        .clickable(
                            interactionSource = sexInteraction,
                            indication = null,
                            onClick = onSexRowClick
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(18.dp))
                    Text(
                        text = "\u6027\u522b",
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF000000),
                        style = TextStyle(fontSize = 15.sp, fontFamily = AppFont.family, lineHeight = 15.sp)
                    )
                    // The value text sits at the trailing edge because the label before it takes
                    // weight(1f).
                    Text(
                        text = when (uiState.value.userInfo?.sex) {
                            // Only 1 and 2 have their own labels; any other value, including a
                            // null sex or null userInfo, takes the else label.
                            1 -> "\u7537"
                            2 -> "\u5973"
                            else -> "\u672a\u77e5"
                        },
                        color = Color(0xFF000000),
                        style = TextStyle(fontSize = 15.sp, fontFamily = AppFont.family, lineHeight = 15.sp)
                    )
                    Spacer(modifier = Modifier.width(9.dp))
                    // This is the same decorative arrow as in the avatar row, with the same
                    // resource, size and gray tint.
                    Icon(
                        painter = painterResource(2131230972),
                        contentDescription = null,
                        modifier = Modifier.size(6.dp, 9.dp),
                        tint = Color.Gray
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                }
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                    color = Color(0x5C3C3C43),
                    thickness = 0.3.dp
                )

                // The signature row is laid out like the nickname row: padding inset, 60.dp
                // height, an unweighted label and a weighted field.
                Row(
                    modifier = Modifier
                        .padding(start = 18.dp, end = 18.dp)
                        .height(60.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\u7b7e\u540d",
                        color = Color(0xFF000000),
                        style = TextStyle(fontSize = 15.sp, fontFamily = AppFont.family, lineHeight = 15.sp)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    // This uses the same empty-or-null fallback as the nickname, with a
                    // 40-character cap.
                    val signature = uiState.value.userInfo?.signature.takeUnless { it.isNullOrEmpty() } ?: "\u8bf7\u8f93\u5165"
                    // Edits go onto user.signature in the same way nickname edits go onto
                    // user.userName.
                    EditableField(
                        value = signature,
                        maxLength = 40,
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            color = Color(0xFF000000),
                            fontSize = 15.sp,
                            fontFamily = AppFont.family,
                            textAlign = TextAlign.End
                        ),
                        placeholderStyle = TextStyle(
                            color = Color(0xFF959595),
                            fontSize = 15.sp,
                            fontFamily = AppFont.family,
                            textAlign = TextAlign.End
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        onValueChange = { user.signature = it }
                    )
                }
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                    color = Color(0x5C3C3C43),
                    thickness = 0.3.dp
                )
                // The 15.dp gap separates the last divider from the birthday picker, and the
                // birthday row has no divider of its own.
                Spacer(modifier = Modifier.height(15.dp))

                // An empty or null birthDate is replaced by the fallback string before it reaches
                // BirthdayPicker, so the picker never receives null.
                val birthValue =
                    uiState.value.userInfo?.birthDate.takeUnless { it.isNullOrEmpty() } ?: "\u8bf7\u9009\u62e9\u65e5\u671f"
                // Only the display string is passed, so this call gives BirthdayPicker no callback
                // through which to report a change.
                BirthdayPicker(birthValue)
            }
        }
    }
}
