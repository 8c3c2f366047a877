/*
 * Serves two roles picked by kind. Kind 0 forwards a book id and source string to the activity's
 * feedback navigation. Any other kind is a composable that draws the search bar: a full-size
 * clickable area holding an icon beside either the first session suggestion or a fixed hint. Both
 * roles return Unit.
 */
package app.main.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import session.UserSession
import theme.AppFonts
import cn.belvolix.ui.activity.MainActivity
import kotlin.jvm.internal.Lambda
import M0.g

/**
 * The meaning of p1 and p2 depends on kind: two strings for 0, a composer and change flags
 * otherwise. A mismatch fails at the casts.
 */
class SearchBarContent(val activity: MainActivity, val kind: Int) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val bookId = p1 as String
                val from = p2 as String
                val search = activity.navigationActions
                // The first argument is always 1 here, whatever the input.
                search.feedbackAction(1, bookId, from)
            }

            else -> {
                val composer = p1 as Composer
                val flags = p2 as Int
                // Unchanged input with a skipping composer keeps the previously drawn bar.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@androidx.compose.runtime.Composable {
                    // The click handler sits on the outer Box, so a tap anywhere in the filled
                    // area, not just on the icon or text, runs activity action 15.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .clickable(onClick = MainActivityAction(activity, 15)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Row(
                            Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon has no content description, so accessibility services treat
                            // it as decorative; it is drawn at 33 dp.
                            Icon(
                                painterResource(2131230992),
                                null,
                                Modifier.size(33.dp),
                            )
                            // First search suggestion, or the default hint when none is available
                            val text = UserSession.suggestData?.suggests?.firstOrNull() ?: "搜搜看"
                            // Null suggestion data, a null list and an empty list all fall back to
                            // the hint. The size is given both directly and in the style, and the
                            // direct 13.sp takes precedence.
                            Text(
                                text = text,
                                color = Color(0x5C3C3C43),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.g,
                                style = TextStyle(
                                    fontSize = 13.sp,
                                    fontFamily = AppFonts.defaultFontFamily,
                                    lineHeight = 18.sp,
                                ),
                            )
                        }
                    }
                    } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
        return Unit
    }
}
