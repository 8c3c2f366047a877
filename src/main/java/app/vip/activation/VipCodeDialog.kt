/*
 * Shows a bottom dialog where the user types a redemption code and submits it to CodeViewModel.
 * The typed text and the current error kind are held in rememberSaveable state. Pressing the
 * button trims the text, rejects anything not exactly 16 characters, and otherwise calls
 * viewModel.checkInCode. That call's Boolean picks which error line to show. Closing is driven
 * from outside the click handler: system back reports false, and a true uiState.success reports
 * true.
 */
package app.vip.activation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.viewmodel.vip.CodeViewModel
import theme.LocalWindowInsets

@Composable
fun VipCodeDialog(
    close: (Boolean) -> Unit,
    viewModel: cn.belvolix.viewmodel.vip.CodeViewModel = hiltViewModel(),
) {

    val context = LocalContext.current
    // The view model's state flow is collected with lifecycle awareness, so the dialog recomposes
    // whenever uiState changes, including when success flips to true.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val keyboardController = LocalSoftwareKeyboardController.current
    // The typed code survives configuration changes because it is saved through rememberSaveable
    // rather than plain remember.
    var inputCode by rememberSaveable { mutableStateOf("") }

    // The bottom inset is applied as extra padding on the column below, so the content sits above
    // whatever area LocalWindowInsets reports at the bottom.
    val bottomInset = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()

    // System back is intercepted so the caller is told the dialog closed without a successful
    // redemption.
    BackHandler {
        close.invoke(false)
    }
    // This check runs during composition, so close(true) is invoked on every recomposition for as
    // long as uiState.success stays true; the caller is expected to remove the dialog in response.
    if (uiState.success) {
        close.invoke(true)
    }

    Surface {
        val cornerRadius = 15.dp

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp, horizontal = 20.dp)
                .padding(bottom = bottomInset),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "兑换码",
                style = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 16.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
            )

            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "请输入您的兑换码开通书阁会员",
                style = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 14.sp,
                    lineHeight = 16.sp,
                ),
            )

            Spacer(modifier = Modifier.height(20.dp))

            // NULL means no error line is shown; the value is saved across configuration changes
            // like the input.
            var errorState by rememberSaveable { mutableStateOf(ErrorState.NULL) }

            Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(Modifier.width(15.dp))

                    // onValueChange accepts every edit unfiltered, so any length or character can
                    // be typed; format checking happens only when the button is pressed.
                    BasicTextField(
                        value = inputCode,
                        onValueChange = {
                            inputCode = it
                        },
                        textStyle = LocalTextStyle.current.copy(
                            fontWeight = FontWeight.Medium,
                            color = Color.Black,
                            fontSize = 14.sp,
                            lineHeight = 18.sp,
                        ),
                        modifier = Modifier
                            .border(1.dp, Color(0xffDCDCDC), RoundedCornerShape(cornerRadius))
                            .height(40.dp)
                            .weight(1f),
                        maxLines = 1,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                        cursorBrush = Brush.linearGradient(listOf(Color.Black, Color.Black)),
                        decorationBox = @Composable { innerTextField ->
                            Box(
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // 实际输入
                                innerTextField()

                                // The hint is drawn in the same Box as the inner field, so it
                                // overlaps the empty field and disappears as soon as one character
                                // is typed.
                                if (inputCode.isEmpty()) {
                                    Text(
                                        text = "请输入兑换码",
                                        style = LocalTextStyle.current.copy(
                                            color = Color(0xff9E9E9E),
                                            fontSize = 14.sp,
                                            lineHeight = 18.sp,
                                        ),
                                    )
                                }
                            }
                        })

                    Spacer(modifier = Modifier.width(15.dp))
                }

                // The error row is composed only for LEN or FAIL, so no blank space is reserved
                // while there is no error.
                if (errorState != ErrorState.NULL) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(15.dp))

                        Text(
                            text = when (errorState) {
                                ErrorState.LEN -> "兑换码格式错误"
                                ErrorState.FAIL -> "兑换失败请检查兑换码"
                                else -> ""
                            }, style = LocalTextStyle.current.copy(
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 12.sp,
                                lineHeight = 15.sp,
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(27.dp))

            // 兑换
            Button(
                onClick = {
                    val trim = inputCode.trim()
                    errorState = if (trim.isEmpty() || trim.length != 16) ErrorState.LEN
                    else {
                        // This branch runs only when the trimmed code is exactly 16 characters.
                        // For example, two spaces plus 16 characters plus one space trims to 16
                        // and reaches here. Fifteen characters sets LEN without calling the view
                        // model.
                        val checkInCode = viewModel.checkInCode(trim)
                        // A true result only clears the error line; dismissal itself happens
                        // through uiState.success, not through this return value.
                        if (checkInCode) ErrorState.NULL else ErrorState.FAIL
                    }
                },
                enabled = true,
                elevation = ButtonDefaults.buttonElevation(0.dp),
                colors = ButtonDefaults.buttonColors(
                    MaterialTheme.colorScheme.primary, disabledContainerColor = Color(0xffBBBBBB)
                ),
                shape = RoundedCornerShape(cornerRadius),
                contentPadding = PaddingValues(horizontal = 20.dp),
            ) {
                Text(
                    text = "兑换", style = LocalTextStyle.current.copy(
                        color = Color.White,
                        fontSize = 15.sp,
                        lineHeight = 18.sp,
                    )
                )
            }

            Spacer(modifier = Modifier.height(30.dp))

            // Twenty extra dp of bottom space are added only while redemption has not succeeded.
            if (!uiState.success) {
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * The error kinds are private to this file: NULL for none, LEN for a wrong trimmed length, and
 * FAIL for a code the view model rejected.
 */
private enum class ErrorState {
    NULL, LEN, FAIL
}
