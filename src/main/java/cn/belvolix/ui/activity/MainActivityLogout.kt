package cn.belvolix.ui.activity

/** After the settings screen logs out: the next sign-in starts again on the home tab. */
fun MainActivity.onLoggedOut() {
    selectedTab = 0
    meScrollState = null
}
