/*
 * Wraps one piece of agreement text as a Composer and flags function so it can be replayed as
 * composable content. Mode 0 draws ComposeHelper.PrivacyAgreement and every other mode draws
 * AgreementLinkText, both with the stored modifier and link callback. Both branches ignore the
 * caller's $changed and use the stored flags with bit 0 set, so a stored 0 becomes 1.
 */
package app.agreement

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.AgreementLinkText
import cn.belvolix.ui.ComposeHelper
import kotlin.jvm.internal.Lambda

/**
 * Re-runs the privacy agreement text (mode 0) or the agreement link text (other modes).
 */
class AgreementSectionContent : Lambda<Unit>, Function2<Composer, Int, Unit> {
    private val mode: Int
    private val modifier: Modifier
    private val onLinkClick: (String) -> Unit
    private val changed: Int

    constructor(modifier: Modifier, onLinkClick: (String) -> Unit, changed: Int, mode: Int) : super(2) {
        this.mode = mode
        this.modifier = modifier
        this.onLinkClick = onLinkClick
        this.changed = changed
    }

    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        if (mode == 0) {
            renderComposable(`$composer`, changed or 1) {
                ComposeHelper.PrivacyAgreement(modifier, onLinkClick)
            }
        } else {
            renderComposable(`$composer`, changed or 1) {
                AgreementLinkText(modifier, onLinkClick)
            }
        }
    }
}
