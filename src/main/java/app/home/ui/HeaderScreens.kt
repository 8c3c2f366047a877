package app.home.ui

import androidx.compose.runtime.Composable
import app.home.ui.TitleBar as PageTitleBar

/** A page's header as the compiled screens call it: the title bar of [ReadScreens.kt]'s pages. */
object HeaderScreens {
    @Composable
    fun TitleBar(title: String) = PageTitleBar(title)
}
