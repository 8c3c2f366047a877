/*
 * Performs one navigation action, chosen by caseIndex, when invoked with a single value. The
 * action can hand a refresh flag back to the previous screen, start YouzanMainActivity, navigate
 * to a route built from the value, or fill in a NavOptionsBuilder. Each case casts the input to
 * the type it needs, so a caller that passes a value of another type gets a ClassCastException. An
 * instance is fixed to one case at construction, so the same class serves many different
 * callbacks.
 */
package app.navigation2

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import cn.belvolix.youzan.YouzanMainActivity
import session.UserSession

class NavActions(
    private val navigator: NavHostController,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (caseIndex) {
            0, 1, 4, 3 -> {
                // The cast to Boolean? lets a null input through, and that null is stored as the
                // refresh value.
                val boolFlag = input as Boolean?
                /* 1. 设置返回值 */
                navigator.previousBackStackEntry?.savedStateHandle?.set("refresh", boolFlag)
                // The flag is written before popping because after the pop previousBackStackEntry
                // would point one level further down. With no previous entry the write is skipped,
                // but the pop still runs.
                navigator.popBackStack()   /* 2. 再返回 */
            }
            2 -> {
                val youzanUrl = input as String
                val ctx = navigator.context

                val intentObj = Intent(ctx, YouzanMainActivity::class.java).apply {
                    putExtra("customUrl", youzanUrl)
                    // Without user info the phone extra is sent as an empty string rather than
                    // left out.
                    putExtra("phoneNumber", UserSession.userInfo?.phoneNumber ?: "")
                    putExtra("pageType", "商品详情")
                }
                ctx.startActivity(intentObj)
            }
            5 -> {
                val flag = input as String
                // Only the exact string login selects the login options block, and both branches
                // build the same route shape.
                if ("login" == flag) {
                    navigator.navigate("activationCode/$flag", NavRouteBlocks.activationLoginBlock)
                } else {
                    navigator.navigate("activationCode/$flag", NavRouteBlocks.activationBlock)
                }
            }

            6 -> {
                val bookId = input as String
                navigator.navigate("authorAdditional/$bookId", NavRouteBlocks.authorAdditionalBlock)
            }
            7 -> {
                val bookId = input as String
                navigator.navigate("BookArchive/$bookId", NavRouteBlocks.bookArchiveBlock)
            }
            8 -> {
                val bookId = input as String
                navigator.navigate("BookNote/$bookId", NavRouteBlocks.bookNoteBlock)
            }
            9 -> {
                val phone = input as String
                // Uri.encode stops reserved characters from splitting the route; for example, +86
                // 123 becomes %2B86%20123.
                navigator.navigate("Check/${Uri.encode(phone)}", NavRouteBlocks.checkBlock)
            }
            10 -> {
                // Here the ID arrives as an Int and is written into the route in decimal.
                val messageId = input as Int
                navigator.navigate("feedbackDetail/$messageId", NavRouteBlocks.feedbackDetailBlock)
            }
            11 -> {
                // This case navigates nowhere and only fills in the caller's builder. Entries down
                // to and including the start destination are popped with their state saved, the
                // target is not stacked twice, and earlier saved state is restored.
                val param = input as NavOptionsBuilder
                param.popUpTo(navigator.graph.findStartDestination().id) {
                    inclusive = true
                    saveState = true
                }
                param.launchSingleTop = true
                param.restoreState = true
            }
            12 -> {
                val query = input as String
                navigator.navigate("searchCategoryList/${Uri.encode(query)}", NavOptionsBlock.settingBlock)
            }
            13 -> {
                val levelNum = input as Int
                navigator.navigate("Sex/$levelNum", NavOptionsBlock.noteBlock)
            }
            14 -> {
                val tag = input as String
                navigator.navigate("tag/$tag", NavOptionsBlock.feedbackBlock)
            }
            else -> {
                // Every caseIndex not matched above, negatives included, lands here and must be
                // given a String.
                val phone = input as String
                val encodedSegment = Uri.encode(phone)
                navigator.navigate("VerifyCode/$encodedSegment", NavOptionsBlock.homeArgBlock)
            }
        }
    }
}
