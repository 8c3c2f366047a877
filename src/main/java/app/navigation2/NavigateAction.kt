/*
 * Maps routeIndex to a route name and an options block and passes both to navController.n when
 * invoked. Indices 0 and 1 share feedbackBlock, 2 builds a new NavActions(navController, 11) per
 * call, 9 uses settingBlockAlt, and 10 or any index outside 0 to 9 lands on "UserCenter".
 */
package app.navigation2

import d3.H_2
import d3.n

class NavigateAction(
    private val navController: H_2,
    private val routeIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        when (routeIndex) {
            0 -> {
                // Back to FeedbackHistory when it is on the stack, else a new one.
                if (!navController.popBackStack("FeedbackHistory", false, false)) {
                    navController.n("FeedbackHistory", NavOptionsBlock.feedbackBlock)
                }
            }
            // Unlike index 0, it never checks the back stack first.
            1 -> navController.n("FeedbackSubmit", NavOptionsBlock.feedbackBlock)
            2 -> navController.n("home", NavActions(navController, 11))
            3 -> navController.n("Message", NavOptionsBlock.messageBlock)
            4 -> navController.n("Note", NavOptionsBlock.noteBlock)
            5 -> navController.n("Phone", NavOptionsBlock.phoneBlock)
            6 -> navController.n("Progress", NavOptionsBlock.progressBlock)
            7 -> navController.n("Purchased", NavOptionsBlock.purchasedBlock)
            8 -> navController.n("Search", NavOptionsBlock.searchBlock)
            9 -> navController.n("Setting", NavOptionsBlock.settingBlockAlt)
            else -> navController.n("UserCenter", NavOptionsBlock.userCenterBlock)
        }
    }
}
