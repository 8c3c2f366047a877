/*
 * Composes the profile editing screen (avatar, birthday row and the other edit fields) from the
 * user view model's state. ProfileScreen collects that state in a lifecycle-aware way and loads
 * the user info once on entry. Both the system back gesture and the screen's own back action save
 * the user info before leaving. An image picked through the activity result launcher goes to the
 * model's download together with the activity. BirthdayPicker keeps its own text state, seeded
 * from its argument, and writes each picked date into the shared UserSession user info.
 */
package app.book.sync

import android.app.DatePickerDialog
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Y_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.viewmodel.me.UserViewModel
import theme.ProfileFontFamily
import image.rememberImagePainter
import widget.GuideLayout
import java.util.Calendar
import java.util.regex.Pattern
import session.UserSession

@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    sexUi: (Int) -> Unit,
    model: UserViewModel = hiltViewModel(),
) {
    // This screen must be hosted in a ComponentActivity; any other context makes this cast throw.
    val activity = LocalContext.current as ComponentActivity
    val state by model.state.collectAsStateWithLifecycle()
    // A cancelled pick gives a null uri, which listOfNotNull turns into an empty list, so download
    // never receives null.
    val launcher = rememberLauncherForActivityResult(
        contract = Y_2(false),
    ) { uri: Uri? ->
        model.download(
            activity,
            listOfNotNull(uri),
        )
    }
    // Saving comes before onBack so edits are stored before the caller leaves; BackHandler reuses
    // this lambda, so the system back press saves too.
    val back: () -> Unit = { model.saveUserInfo(); onBack() }
    BackHandler { back() }
    // Keyed on Unit, the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadUserInfo()
    }

    GuideLayout(
        tip = "用于修改头像",
        show = state.isShowGuide,
    ) {
        Column {
            // profileEditContent returns a composable lambda that is invoked at once;
            // rememberUpdatedState lets it read the latest collected state, and the sex callback
            // falls back to 0 when the user info or its sex is null.
            profileEditContent(back, rememberUpdatedState(state), { sexUi(it.userInfo?.sex ?: 0) }, activity, model, launcher)()
        }
    }
}

@Composable
fun ProfileAvatar(image: Uri? = null, name: String?) {
    Box(
        modifier =
        Modifier
            .size(65.dp)
            .clip(CircleShape)
    ) {
        // A picked image wins over the stored avatar; without either, the placeholder drawable is shown
        if (image != null) {
            Image(
                painter = rememberImagePainter(image),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else if (name.isNullOrEmpty()) {
            Image(
                painter = painterResource(2131230927),
                contentDescription = "Profile Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Here the name string itself is handed to the image painter as the picture source.
            Image(
                painter = rememberImagePainter(name),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun BirthdayPicker(s: String) {
    // Seeded from s only on first composition; after that the text follows the dates picked in the
    // dialog.
    var value by remember { mutableStateOf(s) }
    val context = LocalContext.current
    // The pattern needs a four-digit year and a one- or two-digit month and day, so 1990-3-7 gives
    // Triple(1990, 2, 7), because DatePickerDialog months are zero-based; anything else, such as
    // 1990/03/07, opens on today's date.
    val (year, month, day) =
        if (Pattern.compile("\\d{4}-\\d{1,2}-\\d{1,2}").matcher(s).matches()) {
            try {
                val parts = s.split("-")
                if (parts.size == 3) {
                    Triple(
                        parts[0].toInt(), // 年
                        parts[1].toInt() - 1, // 月（减一）
                        parts[2].toInt() // 日
                    )
                } else {
                    throw IllegalArgumentException("Invalid date format")
                }
            } catch (e: Exception) {
                // A parse failure is logged, and the picker opens on today instead of crashing.
                e.printStackTrace()
                val calendar = Calendar.getInstance()
                Triple(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            }
        } else {
            val calendar = Calendar.getInstance()
            Triple(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

    // Built on every composition but shown only on click; the listener adds one to the month and
    // does no zero padding, so picking month index 2, day 7 of 1990 gives 1990-3-7, which still
    // matches the pattern above.
    val datePickerDialog = DatePickerDialog(
        context,
        { _, selectedYear, selectedMonth, selectedDay ->
            value = "$selectedYear-${selectedMonth + 1}-$selectedDay"
            // The write is skipped when the session holds no user info.
            UserSession.userInfo?.birthDate = value
        },
        year, month, day
    )

    Row(
        modifier = Modifier
            .padding(start = 18.dp, end = 18.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    datePickerDialog.show()
                },
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "生日",
            modifier = Modifier.weight(1f),
            color = Color(0xFF000000),
            style = TextStyle(
                fontSize = 15.sp,
                fontFamily = ProfileFontFamily,
                lineHeight = 15.sp,
            ),
        )
        Text(
            text = value,
            color = Color(0xFF959595),
            style = TextStyle(
                fontSize = 15.sp,
                fontFamily = ProfileFontFamily,
                lineHeight = 15.sp,
            ),
        )
    }
    // Equal spacers on both sides of the hairline divider separate this row from the next field.
    Spacer(Modifier.height(15.dp))
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        color = Color(0x5C3C3C43),
        thickness = 0.3.dp,
    )
    Spacer(Modifier.height(15.dp))
}
