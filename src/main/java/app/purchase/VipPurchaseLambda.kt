/*
 * Packs three unrelated behaviours into one two-argument function object, chosen by kind. Kind 0,
 * the only kind the secondary constructor creates, renders a fixed-size Compose card with a notice
 * text and membership buttons. Each button passes its own Int code to the stored callback. Kinds 1
 * and 2 search a character sequence from a start index for any of the stored characters or strings
 * and return the match's start and length, or null. The wide flag has two uses: it selects the
 * tall three-button layout for kind 0 and turns on case-insensitive matching for the searches.
 */
package app.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFontFamily
import io.legado.app.utils.SystemUtils
import kotlin.jvm.internal.Lambda

/**
 * The meaning of captured depends on kind. It is an (Int) -> Unit click callback for kind 0, a
 * CharArray for kind 1 and a List<String> for any other kind. A mismatch only surfaces as a
 * ClassCastException once invoke reaches the cast.
 */
class VipPurchaseLambda(
    private val captured: Any,
    private val wide: Boolean,
    private val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Always builds the Compose content; the last argument is ignored.
    constructor(wide: Boolean, setMonth: (Int) -> Unit, kind: Int) : this(setMonth, wide, 0)

    /**
     * The roles of the two untyped arguments depend on kind. For kind 0 they are the Composer and
     * its changed-flags Int; otherwise they are the sequence to search and the Int start index.
     * Search kinds return a (start, length) Pair or null, while kind 0 falls through and returns
     * Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Both casts throw if the caller passes anything other than a Composer and a
                // Number.
                val c = p1 as Composer
                val flags = (p2 as Number).toInt()
                // The body composes only when the flags say inputs may have changed or when the
                // composer is not skipping. Masking with 0xB keeps bits 0, 1 and 3. For example,
                // flags 2 (0b0010) and 6 (0b0110) both mask to 2, so the group is skipped while
                // c.skipping is true. Flags 3 masks to 3 and always composes.
                if (flags and 0xB != 2 || !c.skipping) {
                    // The card is 280/360 of the screen width in pixels, converted to dp with the
                    // current density. On a 1080 px screen at density 3 that is 840 px, or 280 dp.
                    // Height is 200 dp for the wide layout and 150 dp otherwise.
                    val content: @Composable () -> Unit = {
                        val screenPx = SystemUtils.screenWidthPx
                        val width = with(LocalDensity.current) { (screenPx * 280 / 360f).toDp() }
                        val height = (if (wide) 200 else 150).dp
                        Box(
                            modifier = Modifier
                                .width(width)
                                .height(height)
                                .background(Color(0xFFF1F1F1), RoundedCornerShape(13.dp))
                        ) {
                            // Stacks the weighted notice area above the fixed-height button block,
                            // centred horizontally.
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // weight(1f) gives the notice whatever height the buttons leave.
                                // In the wide layout that is 200 − 153 = 47 dp (three 1 dp
                                // dividers plus three 50 dp rows); otherwise it is 150 − 51 = 99
                                // dp (one divider plus one 50 dp row).
                                Box(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Horizontal padding of 22 dp on each side narrows the width
                                    // available to the notice, so longer text wraps onto 20 sp
                                    // lines.
                                    Text(
                                        text = "您没有本篇的阅读权限",
                                        modifier = Modifier.padding(horizontal = 22.dp),
                                        color = Color(0xFF4D4E4C),
                                        fontWeight = FontWeight.Normal,
                                        style = TextStyle(
                                            fontFamily = AppFontFamily,
                                            fontSize = 15.sp,
                                            lineHeight = 20.sp
                                        )
                                    )
                                }
                                // The callback is cast once here and shared by every button below.
                                // Each button passes a different code, 0 to 2 in the wide layout
                                // and 3 or 4 otherwise, and only the callback decides what each
                                // code does.
                                @Suppress("UNCHECKED_CAST")
                                val setMonth = captured as (Int) -> Unit
                                // wide selects between three stacked full-width buttons and a
                                // single row of two side-by-side buttons.
                                if (wide) {
                                    Column(modifier = Modifier.fillMaxWidth()) {
                                        // Each 1 dp divider sits above a button row, which is why
                                        // the wide block measures 153 dp.
                                        Divider(
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0x80C3C3C3),
                                            thickness = 1.dp
                                        )
                                        // The first, red-labelled row reports code 0.
                                        // remember(setMonth) keeps the same onClick lambda across
                                        // recompositions until a different callback is passed, so
                                        // clickable is not handed a fresh lambda each time.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(50.dp)
                                                .clickable(onClick = remember(setMonth) { { setMonth(0) } }),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // Labels use 15 sp text with a 15 sp line height, so
                                            // one line sits centred in the 50 dp row.
                                            Text(
                                                text = "开通年度会员",
                                                color = Color(0xFFC30D23),
                                                fontWeight = FontWeight.Normal,
                                                style = TextStyle(
                                                    fontFamily = AppFontFamily,
                                                    fontSize = 15.sp,
                                                    lineHeight = 15.sp
                                                )
                                            )
                                        }
                                        Divider(
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0x80C3C3C3),
                                            thickness = 1.dp
                                        )
                                        // The middle row reports code 1.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(50.dp)
                                                .clickable(onClick = remember(setMonth) { { setMonth(1) } }),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                text = "7天会员体验",
                                                color = Color(0xFF000000),
                                                fontWeight = FontWeight.Normal,
                                                style = TextStyle(
                                                    fontFamily = AppFontFamily,
                                                    fontSize = 15.sp,
                                                    lineHeight = 15.sp
                                                )
                                            )
                                        }
                                        Divider(
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0x80C3C3C3),
                                            thickness = 1.dp
                                        )
                                        // The bottom row reports code 2.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(50.dp)
                                                .clickable(onClick = remember(setMonth) { { setMonth(2) } }),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                text = "取消",
                                                color = Color(0xFF000000),
                                                fontWeight = FontWeight.Normal,
                                                style = TextStyle(
                                                    fontFamily = AppFontFamily,
                                                    fontSize = 15.sp,
                                                    lineHeight = 15.sp
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // The narrow layout is one divider followed by a single 50 dp
                                    // row shared by two buttons.
                                    Column(modifier = Modifier.fillMaxWidth()) {
                                        Divider(
                                            modifier = Modifier.fillMaxWidth(),
                                            color = Color(0x80C3C3C3),
                                            thickness = 1.dp
                                        )
                                        // Arrangement.Center has no visible effect here, because
                                        // the two weighted boxes and the 1 dp separator together
                                        // fill the whole width.
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(50.dp),
                                            horizontalArrangement = Arrangement.Center,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // The left button reports code 3. With weight 1f on
                                            // both buttons, each takes half of the width left
                                            // after the 1 dp separator.
                                            Box(
                                                modifier = Modifier
                                                    .weight(1f)
                                                    .fillMaxHeight()
                                                    .clickable(onClick = remember(setMonth) { { setMonth(3) } }),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    text = "取消",
                                                    color = Color(0xFF000000),
                                                    fontWeight = FontWeight.Normal,
                                                    style = TextStyle(
                                                        fontFamily = AppFontFamily,
                                                        fontSize = 15.sp,
                                                        lineHeight = 15.sp
                                                    )
                                                )
                                            }
                                            // A 1 dp vertical separator in the divider colour sits
                                            // between the two buttons.
                                            Box(
                                                modifier = Modifier
                                                    .width(1.dp)
                                                    .fillMaxHeight()
                                                    .background(Color(0x80C3C3C3))
                                            )
                                            // The right, red-labelled button reports code 4. This
                                            // differs from the wide layout's red row (0), so the
                                            // callback can tell which layout was clicked.
                                            Box(
                                                modifier = Modifier
                                                    .weight(1f)
                                                    .fillMaxHeight()
                                                    .clickable(onClick = remember(setMonth) { { setMonth(4) } }),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    text = "开通年度会员",
                                                    color = Color(0xFFC30D23),
                                                    fontWeight = FontWeight.Normal,
                                                    style = TextStyle(
                                                        fontFamily = AppFontFamily,
                                                        fontSize = 15.sp,
                                                        lineHeight = 15.sp
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A composable lambda compiles to a (Composer, Int) function; run it on the given composer.
                    @Suppress("UNCHECKED_CAST")
                    val render = content as (Composer, Int) -> Unit
                    // With flags 0 the content's own skip check cannot match, so its body composes
                    // on every call that reaches here.
                    render(c, 0)
                } else {
                    // Leaves the previously composed group in place when nothing changed.
                    c.skipToGroupEnd()
                }
            }
            // Single-character search: every match is exactly one character long, hence the fixed
            // length 1 in the result.
            1 -> {
                val chars = captured as CharArray
                val input = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                // wide doubles as ignoreCase here. Example: chars [',', ';'] and input "a;b,c"
                // from startIndex 0 give idx 1 and the result (1, 1). From startIndex 4 there is
                // no match, idx is -1 and null is returned.
                val idx = input.indexOfAny(chars, startIndex, wide)
                return if (idx < 0) null else Pair(idx, 1)
            }
            else -> {
                // Multi-string search over the captured keys; an empty list never matches.
                @Suppress("UNCHECKED_CAST")
                val keys = captured as List<String>
                val input = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                // findAnyOf returns the earliest index at which any key occurs. When several keys
                // match at that index, the first one in list order wins, not the longest. Example:
                // keys ["ab", "abc"] and input "xabc" from startIndex 0 give (1, "ab"), reported
                // as (1, 2).
                val result = input.findAnyOf(keys, startIndex, wide)
                return if (result != null) {
                    // The length comes from the matched key, so an empty key would match at
                    // startIndex with length 0.
                    Pair(result.first, result.second.length)
                } else {
                    null
                }
            }
        }
        // Only kind 0 reaches this line; the search branches return their result directly.
        return Unit
    }
}
