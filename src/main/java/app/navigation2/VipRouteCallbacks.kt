package app.navigation2

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jeremyliao.liveeventbus.LiveEventBus

// The VIP routes' callbacks, kinds 11 and 12 of the shrinker bag app.nativeweb.DispatchLambda
// (which stays out: its other cases read private Compose internals).

/**
 * The VIP page's onNext, for the page opened from [route]. After the splash, the time check or the
 * login a grant goes home and a refusal to "Exit"; from anywhere else the refresh trigger is posted
 * and the page closes.
 */
fun onVipPageNext(route: String, actions: NavActions2, navController: NavHostController, granted: Boolean) {
    when (route) {
        "splash", "timeCheck", "login" ->
            if (granted) actions.homeAction.invoke() else navController.navigate("Exit")
        else -> {
            LiveEventBus.get<Any>("vip_refresh_trigger").post(Unit)
            navController.navigateUp()
        }
    }
}

/**
 * The code dialog's close(refresh), the dialog opened for [vipId]: a redeemed code opens the VIP
 * page unless it is already under the dialog (then that page gets "refresh"); else the page under
 * the dialog gets "refresh" = [refresh] and the dialog closes.
 */
fun onVipCodeClosed(vipId: String, navController: NavHostController, dialogEntry: NavBackStackEntry, refresh: Boolean) {
    val entry = navController.previousBackStackEntry
    if (refresh && vipId.isNotEmpty()) {
        val currentRoute = entry?.destination?.route
        // open the VIP page unless it is already showing
        if (currentRoute == null || !currentRoute.startsWith("vip/")) {
            dialogEntry.savedStateHandle["refresh"] = true
            navController.navigate("vip/$vipId", when (vipId) {
                "splash", "timeCheck", "login" -> NavOptionsBlock.vipEntryOptions
                else -> NavOptionsBlock.vipOptions
            })
            return
        }
        entry.savedStateHandle["refresh"] = true
    } else {
        entry?.savedStateHandle?.set("refresh", refresh)
    }
    navController.popBackStack()
}
