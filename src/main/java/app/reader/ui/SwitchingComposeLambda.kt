/*
 * Draws one of thirteen text-driven composables from a single nullable string: twelve numbered
 * kinds, plus a fallback for every other value. Most branches force the string with !! and so
 * throw NullPointerException when it is null. Kind 1 instead draws nothing when the string is null
 * or empty, and kind 7 draws nothing when it is null. Kinds 0, 1, 8 and 11 lay the text out
 * themselves, while the other branches pass the string to screen helpers.
 */
package app.reader.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.book.actions.BookDetailScreens
import app.book.sync.NoteComposables
import app.book.sync.BirthdayPicker
import app.home.ui.HeaderScreens
import app.home.ui.SpecialScreens
import theme.AppFonts
import theme.ThemeColors
import app.ui.common.UiUtils
import app.ui.style.TagDefaults
import app.vip.activation.ProfileAvatar
import app.ui.common.SelectedText

class SwitchingComposeLambda(
    private val text: String?,
    // Changed flags handed over by the calling composable
    private val changed: Int,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Negative values and any kind above 11 fall through to the ProfileAvatar branch.
        when (kind) {
            0 -> {
                // The fixed 120 dp width keeps the box the same size whatever the text length, and
                // the 13 dp top and bottom padding centres the text vertically within it.
                Box(
                    modifier = Modifier.width(120.dp).padding(top = 13.dp, bottom = 13.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Color(0xFFC30D23) is opaque because its top byte is FF, and it is applied
                    // directly rather than through ThemeColors, unlike the other text branches.
                    // Setting lineHeight equal to fontSize (13 sp) leaves no extra leading.
                    Text(
                        text = text!!,
                        color = Color(0xFFC30D23),
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontFamily = AppFonts.bodyFontFamily,
                            lineHeight = 13.sp
                        ),
                    )
                }
            }
            1 -> {
                // isNullOrEmpty both skips null or empty text and smart-casts text to String, so
                // the Text call below needs no !!. When the check fails, this branch emits
                // nothing.
                if (!text.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A single line with an ellipsis, plus 5 dp of end padding, keeps long
                        // text from spilling past the full-height box.
                        Text(
                            text = text,
                            modifier = Modifier.padding(end = 5.dp),
                            color = ThemeColors.colorOf(0xFF4D4E4C),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 15.sp,
                                fontFamily = AppFonts.subtitleFontFamily,
                                lineHeight = 15.sp
                            ),
                        )
                    }
                }
            }
            2 -> {
                BookDetailScreens.coverImage(text!!)
            }
            3 -> {
                BookDetailScreens.avatarImage(text!!)
            }
            4 -> {
                BookDetailScreens.largeCover(text!!)
            }
            5 -> {
                HeaderScreens.TitleBar(text!!)
            }
            // Kinds 6 and 7 call the same CategoryTitle and differ only in null handling: 6 throws
            // on null text, while 7 renders nothing.
            6 -> {
                SpecialScreens.CategoryTitle(text!!)
            }
            7 -> {
                if (text != null) {
                    SpecialScreens.CategoryTitle(text)
                }
            }
            8 -> {
                // The column stacks a 15 dp gap, an icon-and-label row, an 11 dp gap, the tag line
                // and a 13 dp gap, so spacing adds 15 + 11 + 13 = 39 dp around the content.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Spacer(modifier = Modifier.height(15.dp))
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Color.Unspecified as the tint keeps the drawable's own colours instead
                        // of recolouring it with the content colour.
                        Icon(
                            painter = painterResource(2131230947),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp),
                            tint = Color.Unspecified,
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(
                            text = "热门",
                            color = ThemeColors.colorOf(0xFFC30D23),
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(
                                fontSize = 17.sp,
                                fontFamily = AppFonts.headingFontFamily,
                                lineHeight = 17.sp
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(11.dp))

                    // The tag is passed twice: with a # prefix and bare. For text "novel" the two
                    // arguments are "#novel" and "novel". The !! in the first argument smart-casts
                    // text, so the bare reference that follows compiles as String.
                    UiUtils.SelectedText(
                        "#${text!!}",
                        text,
                        TextStyle(
                            fontSize = 13.sp,
                            fontFamily = AppFonts.bodyFontFamily,
                            lineHeight = 13.sp
                        ),
                        TagDefaults.highlight,
                    )
                    Spacer(modifier = Modifier.height(13.dp))
                }
            }
            9 -> {
                NoteComposables.BookCover(text!!)
            }
            10 -> {
                BirthdayPicker(text!!)
            }
            11 -> {
                // This grey goes through ThemeColors.colorOf, so its final colour depends on that
                // helper, unlike the fixed Color used in kind 0.
                Text(
                    text = text!!,
                    color = ThemeColors.colorOf(0x993C3C43),
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontFamily = AppFonts.bodyFontFamily,
                        lineHeight = 13.sp
                    ),
                )
            }
            else -> ProfileAvatar(text!!)
        }
    }
}
