package app.navigation2

import d3.H_2

class NavigateAction(
    private val navController: H_2,
    private val routeIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        // Each index picks one route name. Anything outside 0 to 9, including 10 and negative
        // values, falls to UserCenter.
        when (routeIndex) {
            0 -> {
                // Short-circuit: b() runs only when the s call returns true, and n runs unless
                // both calls return true.
                if (!navController.s("FeedbackHistory", false, false) || !navController.b()) {
                    navController.n("FeedbackHistory", NavActionLambda.feedbackHistoryBlock)
                }
            }
            1 -> navController.n("FeedbackSubmit", NavActionLambda.feedbackSubmitBlock)
            2 -> navController.n("Home", NavActions(navController, 11))
            3 -> navController.n("Message", NavActionLambda.messageBlock)
            4 -> navController.n("Note", NavActionLambda.noteBlock)
            5 -> navController.n("Phone", NavOptionsBlock.phoneBlock)
            6 -> navController.n("Progress", NavOptionsBlock.progressBlock)
            7 -> navController.n("Purchased", NavOptionsBlock.purchasedBlock)
            8 -> navController.n("Search", NavOptionsBlock.searchBlock)
            9 -> navController.n("Setting", NavOptionsBlock.settingBlockAlt)
            else -> navController.n("UserCenter", NavOptionsBlock.userCenterBlock)
        }
    }
}
