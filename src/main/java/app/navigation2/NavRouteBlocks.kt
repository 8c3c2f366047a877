package app.navigation2

import androidx.navigation.NavOptionsBuilder

/** The options blocks NavActions passes to navigate for its routes with an argument. */
object NavRouteBlocks {
    /** From the login flow: the activation page replaces the login pages (popped up to Phone). */
    val activationLoginBlock: NavOptionsBuilder.() -> Unit = {
        popUpTo("Phone") { inclusive = true }
        launchSingleTop = true
    }
    val activationBlock: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
    val authorAdditionalBlock: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
    val bookArchiveBlock: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
    val bookNoteBlock: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
    val checkBlock: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
    val feedbackDetailBlock: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
}
