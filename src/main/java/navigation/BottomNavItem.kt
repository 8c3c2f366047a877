// The app's bottom tabs (MainActivity: `BottomNavItem.items`, each `route` and `icon`).
package navigation

import cn.belvolix.R

class BottomNavItem(val route: String, val icon: Int) {
    companion object {
        val items = listOf(
            BottomNavItem("home", R.drawable.ic_tab_home),
            BottomNavItem("read", R.drawable.ic_tab_read),
            BottomNavItem("video", R.drawable.ic_tab_video),
            BottomNavItem("me", R.drawable.ic_tab_me),
        )
    }
}
