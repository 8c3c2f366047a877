/*
 * Supplies Navigation builder blocks: one shared instance per index 0 to 29 in the companion, plus
 * four plain lambdas for the VIP and web-page routes. Because the class is a Function1 over Any,
 * an instance fits wherever a builder lambda with any receiver is expected. invoke then casts the
 * receiver by index: PopUpToBuilder for 0, 11 and 14, NavOptionsBuilder for the other indices up
 * to 20, and NavArgumentBuilder for the rest. Handing an instance to the wrong kind of builder
 * throws ClassCastException. Blocks 1, 12 and 15 nest blocks 0, 11 and 14 as their popUpTo
 * settings.
 */
package app.navigation2

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

class NavOptionsBlock(
    private val blockIndex: Int
) : Function1<Any, Unit> {

    companion object {
        /**
         * This is the popUpTo block for phoneBlock (index 1). Indices 11 and 14 play the same role
         * for the two popUpTo("home") calls.
         */
        val popUpToPhoneBlock: NavOptionsBlock = NavOptionsBlock(0)
        val phoneBlock: NavOptionsBlock = NavOptionsBlock(1)
        val progressBlock: NavOptionsBlock = NavOptionsBlock(2)
        val purchasedBlock: NavOptionsBlock = NavOptionsBlock(3)
        val searchBlock: NavOptionsBlock = NavOptionsBlock(4)
        val settingBlock: NavOptionsBlock = NavOptionsBlock(5)
        val settingBlockAlt: NavOptionsBlock = NavOptionsBlock(6)
        val noteBlock: NavOptionsBlock = NavOptionsBlock(7)
        val messageBlock: NavOptionsBlock = NavOptionsBlock(8)
        val feedbackBlock: NavOptionsBlock = NavOptionsBlock(9)
        val userCenterBlock: NavOptionsBlock = NavOptionsBlock(10)
        val homeBlock: NavOptionsBlock = NavOptionsBlock(11)
        val homeArgBlock: NavOptionsBlock = NavOptionsBlock(12)
        val argDefaultBlock: NavOptionsBlock = NavOptionsBlock(13)
        val homeSearchBlock: NavOptionsBlock = NavOptionsBlock(14)
        val homeSearchNavBlock: NavOptionsBlock = NavOptionsBlock(15)
        val singleTopBlock: NavOptionsBlock = NavOptionsBlock(16)
        val firstEmptyNavBlock: NavOptionsBlock = NavOptionsBlock(17)
        val secondEmptyNavBlock: NavOptionsBlock = NavOptionsBlock(18)
        val thirdEmptyNavBlock: NavOptionsBlock = NavOptionsBlock(19)
        val fourthEmptyNavBlock: NavOptionsBlock = NavOptionsBlock(20)
        val firstStringArgBlock: NavOptionsBlock = NavOptionsBlock(21)
        val secondStringArgBlock: NavOptionsBlock = NavOptionsBlock(22)
        val thirdStringArgBlock: NavOptionsBlock = NavOptionsBlock(23)
        val firstEmptyDefaultArgBlock: NavOptionsBlock = NavOptionsBlock(24)
        val secondEmptyDefaultArgBlock: NavOptionsBlock = NavOptionsBlock(25)
        val fourthStringArgBlock: NavOptionsBlock = NavOptionsBlock(26)
        val fifthStringArgBlock: NavOptionsBlock = NavOptionsBlock(27)
        val sixthStringArgBlock: NavOptionsBlock = NavOptionsBlock(28)
        val seventhStringArgBlock: NavOptionsBlock = NavOptionsBlock(29)

        /** The VIP page opened after the splash, the time check or the login: the splash leaves the stack. */
        val vipEntryOptions: NavOptionsBuilder.() -> Unit = {
            popUpTo("Splash") { inclusive = true }
            launchSingleTop = true
        }
        /**
         * Unlike vipEntryOptions, it leaves the back stack as it is and only avoids a second copy
         * on top.
         */
        val vipOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }

        /** The web page with the encoded url (X) or, after an encoding failure, the raw one (Y). */
        val argBlockX: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
        /**
         * Sets the same single flag as argBlockX.
         */
        val argBlockY: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
    }

    override fun invoke(src: Any): Unit {
        when (blockIndex) {
            0 -> {
                val builder = src as PopUpToBuilder
                // inclusive pops the target entry too, and saveState keeps the popped entries'
                // state, so a later restoreState can bring it back.
                builder.saveState = true
                builder.inclusive = true
            }
            1 -> {
                val builder = src as NavOptionsBuilder
                // When "Phone" is on the back stack, everything above it and, through block 0,
                // Phone itself is popped with state saved, and then Phone opens once with that
                // state restored.
                builder.popUpTo("Phone", popUpToPhoneBlock)
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            2, 3, 4, 5, 6, 7, 8, 9 -> {
                val builder = src as NavOptionsBuilder
                // Shared by indices 2 to 9: nothing is popped, a destination already on top is
                // reused, and any state saved for it is restored. Blocks 10, 13 and 16 set the
                // same two flags.
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            10 -> {
                val builder = src as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            11 -> {
                val builder = src as PopUpToBuilder
                builder.saveState = true
                builder.inclusive = true
            }
            12 -> {
                val builder = src as NavOptionsBuilder
                // Same as block 1 but pops to "home"; block 15 repeats it with block 14.
                builder.popUpTo("home", homeBlock)
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            13 -> {
                val builder = src as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            14 -> {
                val builder = src as PopUpToBuilder
                builder.saveState = true
                builder.inclusive = true
            }
            15 -> {
                val builder = src as NavOptionsBuilder
                builder.popUpTo("home", homeSearchBlock)
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            16 -> {
                val builder = src as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.restoreState = true
            }
            17, 18, 19, 20 -> {
                // Only checks the receiver type, so the resulting options stay at the builder's
                // defaults.
                src as NavOptionsBuilder
            }
            21, 22, 23, 26, 27, 28 -> {
                val builder = src as NavArgumentBuilder
                // Declares the argument as a string; with no default, the route must supply it.
                builder.type = NavType.StringType
            }
            24, 25 -> {
                val builder = src as NavArgumentBuilder
                builder.type = NavType.StringType
                // A default lets a route leave this argument out, as with an optional query
                // parameter.
                builder.defaultValue = ""
            }
            else -> {
                // Index 29 and any index outside 0 to 28, negatives included, end here.
                val builder = src as NavArgumentBuilder
                builder.type = NavType.StringType
            }
        }
    }
}
