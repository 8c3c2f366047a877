/*
 * Builds the content of the privacy agreement screen as a function of a Composer and changed
 * flags, so one object can stand in where a compiled composable body is expected. Each constructor
 * takes the same four values in a different order and fixes a mode. Mode 0 draws a rounded white
 * card with a title, the agreement text and two tap targets. Mode 1 hands off to the web privacy
 * dialog, and mode 2 to the splash top bar. invoke picks the branch from the mode on every call
 * and passes the stored callbacks unchanged into whichever content it draws.
 */
package app.agreement

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.startup.SplashTopBar
import app.support.pxToDp
import theme.appFontFamily
import cn.belvolix.ui.ComposeHelper
import cn.belvolix.ui.showWebPrivacyDialog
import io.legado.app.R
import io.legado.app.utils.SystemUtils
import kotlin.jvm.internal.Lambda

/**
 * Runs a composable lambda with an explicit composer and changed flags,
 * the way a compiled composable call receives them.
 */
@Suppress("UNCHECKED_CAST")
internal fun renderComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

/**
 * Mode 0 draws the agreement dialog body, mode 1 re-runs the web privacy dialog
 * and mode 2 re-runs the splash top bar.
 */
class AgreementContent : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructor that ran, so it is always 0, 1 or 2; invoke treats anything
     * other than 0 and 1 as the top-bar branch.
     */
    private val mode: Int
    /**
     * This class calls the callbacks only from the mode 0 click handlers and the mode 2 adapter;
     * otherwise it just passes them on.
     */
    private val onAgreeClick: () -> Unit
    private val onDisagreeClick: () -> Unit
    /**
     * Takes a string, but in mode 2 it receives the text of a Boolean, "true" or "false", rather
     * than a link.
     */
    private val onLinkClick: (String) -> Unit
    /**
     * Flags captured at construction; only modes 1 and 2 read them, while mode 0 uses the flags
     * passed to invoke.
     */
    private val changed: Int

    /**
     * The argument order (link, agree, disagree, flags) selects mode 1. The three constructors
     * differ only in where the function-typed and Int arguments sit, so reordering arguments at a
     * call site changes which content is drawn.
     */
    constructor(
        onLinkClick: (linkUrl: String) -> Unit,
        onAgreeClick: () -> Unit,
        onDisagreeClick: () -> Unit,
        changed: Int
    ) : super(2) {
        mode = 1
        this.onLinkClick = onLinkClick
        this.onAgreeClick = onAgreeClick
        this.onDisagreeClick = onDisagreeClick
        this.changed = changed
    }

    /**
     * The argument order (agree, disagree, link, flags) selects mode 2.
     */
    constructor(
        onAgreeClick: () -> Unit,
        onDisagreeClick: () -> Unit,
        onLinkClick: (linkUrl: String) -> Unit,
        changed: Int
    ) : super(2) {
        mode = 2
        this.onAgreeClick = onAgreeClick
        this.onDisagreeClick = onDisagreeClick
        this.onLinkClick = onLinkClick
        this.changed = changed
    }

    /**
     * The argument order (link, flags, agree, disagree) selects mode 0, the built-in dialog card.
     */
    constructor(
        onLinkClick: (linkUrl: String) -> Unit,
        changed: Int,
        onAgreeClick: () -> Unit,
        onDisagreeClick: () -> Unit
    ) : super(2) {
        mode = 0
        this.onLinkClick = onLinkClick
        this.changed = changed
        this.onAgreeClick = onAgreeClick
        this.onDisagreeClick = onDisagreeClick
    }

    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        if (mode == 0) {
            renderComposable(`$composer`, `$changed`) {
                // The card width is 305/360 of the screen width, converted with pxToDp. For
                // example, a 1080 px wide screen gives 915 px before conversion.
                Box(
                    modifier = Modifier
                        .width(pxToDp(SystemUtils.screenWidthPx * 305 / 360f))
                        .background(Color(0xFFFFFFFF), RoundedCornerShape(18.dp))
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(R.string.lib_horizontal_day_today),
                            modifier = Modifier.padding(start = 28.dp, top = 28.dp),
                            color = Color(0xFF000000),
                            fontWeight = FontWeight.Bold,
                            style = TextStyle(
                                fontSize = 22.sp,
                                fontFamily = appFontFamily,
                                lineHeight = 33.sp
                            )
                        )
                        // Link taps inside the agreement text go straight to onLinkClick.
                        ComposeHelper.PrivacyAgreement(
                            Modifier.fillMaxWidth().padding(start = 28.dp, top = 18.dp, end = 28.dp),
                            onLinkClick
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 21.dp, end = 14.dp, bottom = 7.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weighted spacer takes all spare width, so Arrangement.Center has
                            // nothing left to centre and both tap targets end up at the right,
                            // inside the 14.dp end padding.
                            Spacer(modifier = Modifier.weight(1f))
                            // A 60.dp by 50.dp tap area with no ripple because indication is null.
                            // remember keeps one interaction source across recompositions, and a
                            // tap calls onAgreeClick.
                            Box(
                                modifier = Modifier
                                    .height(50.dp)
                                    .width(60.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { onAgreeClick() }
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = stringResource(R.string.lib_cancel),
                                    color = Color(0xFFC30D23),
                                    fontWeight = FontWeight.Bold,
                                    style = TextStyle(
                                        fontSize = 13.sp,
                                        fontFamily = appFontFamily,
                                        lineHeight = 19.sp
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.width(5.dp))
                            // A 50.dp square tap area that calls onDisagreeClick, styled like the
                            // first but 10.dp narrower.
                            Box(
                                modifier = Modifier
                                    .height(50.dp)
                                    .width(50.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { onDisagreeClick() }
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = stringResource(R.string.lib_chat_list_delete),
                                    color = Color(0xFFC30D23),
                                    fontWeight = FontWeight.Bold,
                                    style = TextStyle(
                                        fontSize = 13.sp,
                                        fontFamily = appFontFamily,
                                        lineHeight = 19.sp
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else if (mode != 1) {
            // Uses the stored flags with bit 0 set instead of the caller's $changed. For example,
            // a stored 4 becomes 5 and a stored 1 stays 1.
            renderComposable(`$composer`, changed or 1) {
                // SplashTopBar reports a Boolean; the adapter converts it to text and passes it to
                // onLinkClick.
                SplashTopBar(onAgreeClick, onDisagreeClick) { value: Boolean -> onLinkClick(value.toString()) }
            }
        } else {
            // Same flag handling as mode 2; the three callbacks go to showWebPrivacyDialog in
            // link, agree, disagree order.
            renderComposable(`$composer`, changed or 1) {
                showWebPrivacyDialog(onLinkClick, onAgreeClick, onDisagreeClick)
            }
        }
    }
}
