/*
 * Runs one receiver action chosen by kind: loads on the home, me and video view models, the read
 * model's category call, resetting or opening the player, collapsing the panel, closing the
 * session, or pressing back for any other kind.
 */
package app.home.ui

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.core.spring
import androidx.lifecycle.viewModelScope
import cn.belvolix.viewmodel.home.HomeViewModel
import cn.belvolix.viewmodel.home.ReadViewModel
import cn.belvolix.viewmodel.home.VideoViewModel
import cn.belvolix.viewmodel.me.MeViewModel
import kotlinx.coroutines.launch
import load.LoadMore
import load.Refresh
import player.PanelState
import app.transition.PlayerController
import session.SessionState
import app.home2.HomeLoader
import app.home2.VideoLoadLauncher

/** Bound action reference selected by a small integer tag. */
class ViewModelActionRef(
    private val kind : Int,
    private val receiver : Any,
) : ()->Unit {
    /**
     * receiver is cast without checks, so a kind paired with the wrong receiver type throws
     * ClassCastException when invoked, not when constructed.
     */
    override fun invoke() {
        when (kind) {
            // Refresh and LoadMore here come from the load package.
            0 -> { val r = receiver as cn.belvolix.viewmodel.home.HomeViewModel; r.viewModelScope.launch { HomeLoader(Refresh, r) } }
            1 -> (receiver as cn.belvolix.viewmodel.me.MeViewModel).dispatch(Refresh)
            2 -> (receiver as cn.belvolix.viewmodel.home.ReadViewModel).category()
            3 -> { val r = receiver as cn.belvolix.viewmodel.home.VideoViewModel; r.viewModelScope.launch { VideoLoadLauncher(Refresh, r) } }
            4 -> { val r = receiver as cn.belvolix.viewmodel.home.VideoViewModel; r.viewModelScope.launch { VideoLoadLauncher(LoadMore, r) } }
            5 -> (receiver as PlayerController).reset()
            6 -> (receiver as PlayerController).animateOpen(spring(stiffness = 400f))
            7 -> (receiver as PanelState).setExpanded(false)
            // Kinds 8 and 9 both close the session.
            8 -> (receiver as SessionState).close()
            9 -> (receiver as SessionState).close()
            else -> (receiver as OnBackPressedDispatcher).onBackPressed()
        }
    }
}
