/*
 * Stores every argument of one MeScreen call, so Compose can call it again as a restart function
 * taking a Composer and a changed mask. The file-level suppression lets this code reach members
 * that would otherwise be invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Modifier
import cn.belvolix.viewmodel.me.MeViewModel

/**
 * The properties keep MeScreen's parameter order.
 */
class ShelfRowLambda(
    val modifier: Modifier,
    val rowState: ScrollState,
    val layoutState: NavHostController,
    val flags: Int,
    val onBack: () -> Unit,
    val onRefresh: () -> Unit,
    val onTabChanged: (String) -> Unit,
    val onSearch: () -> Unit,
    val onSort: () -> Unit,
    val onFilter: () -> Unit,
    val onMore: () -> Unit,
    val onSelect: (String) -> Unit,
    val onLongPress: (String) -> Unit,
    val onOpenDetail: () -> Unit,
    val onDismiss: () -> Unit,
    val viewModel: MeViewModel,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    // Restarts MeScreen with the captured arguments
    override fun invoke(composer: Composer?, changed: Int) {
        // The incoming changed value is not used. changedFlags gets its lowest bit set, both masks
        // pass through updateChangedFlags, and defaultFlags goes through unchanged.
        MeScreen(
            modifier, rowState, layoutState, flags, onBack,
            onRefresh, onTabChanged, onSearch, onSort, onFilter, onMore,
            onSelect, onLongPress, onOpenDetail, onDismiss, viewModel, composer,
            updateChangedFlags(changedFlags or 0x1), updateChangedFlags(changedFlags2), defaultFlags
        )
    }
}
