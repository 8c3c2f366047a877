/*
 * A Composer callback that draws a row from two strings and a callback: variant 0 uses
 * AppUtils.SettingsRow and any other variant uses ActionButtonRow. It ignores flags and forwards
 * changed with its force bit set.
 */
package app.home

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.support.AppUtils
import app.typeutil.TypeSystemHelpers
import kotlin.jvm.internal.Lambda

class StringPairLambda(
    val text: String,
    val text2: String,
    val content: Function1<*, *>,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> AppUtils.SettingsRow(text, text2, content, composer, updateChangedFlags(changed or 1))
            else -> TypeSystemHelpers.ActionButtonRow(text, text2, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
