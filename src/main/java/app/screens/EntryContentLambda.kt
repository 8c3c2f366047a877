// The compiled content (Compose (Composer, changed) lambda) of the verify-code route in the decompiled tables
// (ComposableSlideLambda mode 2): the login screen with the entry's phone, as AppNavGraphContent's VerifyCode route.
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.books.LoginScreen
import app.navigation2.ActionHandler
import app.navigation2.NavActions2

class EntryContentLambda(val kind: Int, val entry: NavBackStackEntry, val navActions: NavActions2) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val phone = entry.arguments?.getString("phone") ?: ""
        (@Composable { LoginScreen(phone, ActionHandler(navActions, 9), navActions.homeAction, { navActions.onBack() }) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
