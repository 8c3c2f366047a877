/*
 * Adapts the me page for callers that hold an explicit Composer. The arguments are captured in a
 * composable lambda, which is cast to its (Composer, Int) function form and invoked with the given
 * composer and a changed value of 0. The changed, changed1 and defaults arguments are not
 * forwarded, and a null composer throws NullPointerException at the !!.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import cn.belvolix.viewmodel.me.MeViewModel

/** The me page (MeScreenKt's MeScreen) as ShelfRowLambda restarts it, with an explicit composer and the captured view model. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun MeScreen(
    modifier: Modifier, scrollState: ScrollState, navController: NavHostController, index: Int,
    setting: () -> Unit, userCenter: () -> Unit, openVip: (String) -> Unit, noteList: () -> Unit,
    collectList: () -> Unit, purchasedList: () -> Unit, downLoadList: () -> Unit, openWeb: (String) -> Unit,
    openYouzan: (String) -> Unit, onPageUp: () -> Unit, onPageDown: () -> Unit, model: MeViewModel,
    composer: Composer?, changed: Int, changed1: Int, defaults: Int,
) = (@Composable {
    // This 16-argument call resolves to the composable MeScreen, not to this adapter, which also
    // needs composer and the three ints.
    MeScreen(modifier, scrollState, navController, index, setting, userCenter, openVip, noteList,
        collectList, purchasedList, downLoadList, openWeb, openYouzan, onPageUp, onPageDown, model)
} as (Composer, Int) -> Unit)(composer!!, 0)
