package app.typeutil

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import theme.BodyFontFamily

/** A list's hint line ([text], e.g. "no results") under [modifier]. */
@Composable
fun HintText(modifier: Modifier, text: String) =
    Text(text, modifier, style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 13.sp, color = Color(0x993C3C43)))
