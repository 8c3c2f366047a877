/*
 * Composable content whose kind picks one of two layouts: 0 draws the activity's ComposeList
 * inside an AnimatedVisibilityScope, and any other value draws navigation items in a RowScope.
 * Both layouts read the page string from pageNumberState and the page info from pageInfoState. The
 * bar also gives NavigationItems a setter that writes back into pageNumberState. On Boox devices
 * the bar adds a fixed-width block of previous and next page buttons whose clicks run
 * ControlAction.
 */
package app.playback

import S.U0_2
import S.W_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.belvolix.base.DeviceUtils
import d3.H_2
import d3.n_2

/**
 * 导航栏相关的 Composable 内容
 * kind 为 0 时绘制 AnimatedVisibility 中的内容，否则绘制 NavigationBar 中的内容
 */
internal class NavigationBarContent(
    private val kind: Int,
    private val activity: BasePlayerActivity,
    private val pageModel: H_2,
    private val pageNumberState: W_2<String>,
    private val pageInfoState: U0_2<n_2?>
) {
    /**
     * scope is untyped: with kind 0 it must be an AnimatedVisibilityScope and otherwise a
     * RowScope, or the cast throws ClassCastException.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> AnimatedContent(scope as AnimatedVisibilityScope)
            else -> (scope as RowScope).Bar()
        }
    }

    @Composable
    fun AnimatedContent(scope: AnimatedVisibilityScope) {
        val pageName = pageNumberState.value
        val navBackStackEntry = pageInfoState.value
        // ComposeList is resolved on the activity through with(activity) and receives the
        // visibility scope along with the current page and page info.
        with(activity) { ComposeList(scope, pageName, pageModel, navBackStackEntry) }
    }

    @Composable
    fun RowScope.Bar() {
        if (DeviceUtils.isBooxDevice()) {
            // Boox 设备：导航项之外再加上翻页按钮
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = true) gives the items all the width left after the fixed 180dp
                // button block at the end of the row.
                Row(
                    modifier = Modifier.weight(1f, true),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    with(activity) {
                        NavigationItems(
                            pageModel,
                            pageInfoState.value,
                            remember(pageNumberState) { { page: String -> pageNumberState.value = page } },
                            pageNumberState.value
                        )
                    }
                }
                // The widths add up exactly: an empty 84dp Surface used as spacing, then 16dp end
                // padding around an 80dp box, 84 + 16 + 80 = 180dp.
                Row(modifier = Modifier.width(180.dp)) {
                    Surface(modifier = Modifier.width(84.dp)) {}
                    Box(
                        modifier = Modifier.padding(end = 16.dp).width(80.dp).height(32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Two 40dp buttons fill the 80dp row exactly, so SpaceEvenly has no
                            // gaps to spread; this previous-page button runs bindViews through
                            // ControlAction kind 0.
                            Box(
                                modifier = Modifier.size(40.dp).clickable(onClick = ControlAction(activity, 0)),
                                contentAlignment = Alignment.Center
                            ) {
                                // The icon tint is a fixed opaque gray rather than a theme color.
                                Icon(
                                    painter = painterResource(2131231023),
                                    contentDescription = "上页",
                                    modifier = Modifier.size(40.dp),
                                    tint = Color(0xFF666666)
                                )
                            }
                            // The next-page button runs initLayout through ControlAction kind 1.
                            Box(
                                modifier = Modifier.size(40.dp).clickable(onClick = ControlAction(activity, 1)),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    painter = painterResource(2131231017),
                                    contentDescription = "下页",
                                    modifier = Modifier.size(40.dp),
                                    tint = Color(0xFF666666)
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Non-Boox devices put the items straight into the caller's RowScope, with no weighted
            // inner row or page buttons.
            with(activity) {
                NavigationItems(
                    pageModel,
                    pageInfoState.value,
                    remember(pageNumberState) { { page: String -> pageNumberState.value = page } },
                    pageNumberState.value
                )
            }
        }
    }
}
