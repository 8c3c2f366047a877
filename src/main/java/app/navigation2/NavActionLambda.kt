/*
 * Supplies single-argument callbacks that read an author's userName, set popUpTo or navigate
 * options, or build 200 ms horizontal slide transitions. Each companion constant fixes one mode,
 * and invoke casts p1 to the type that mode expects, so handing a constant the wrong receiver
 * throws ClassCastException. Builder modes change the receiver and return Unit, while lookup and
 * transition modes return a value. The instances hold nothing but the mode, so each constant can
 * be reused across calls.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.torsanix.music.db.entities.AudioAuthor
import io.legado.app.data.entities.Author
import kotlin.jvm.internal.Lambda

// One class for many small lambdas; the mode picks which one this instance is.
class NavActionLambda(arity: Int, val mode: Int) : Lambda<Any>(arity), Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    val unit = Unit
    // A mode with no branch of its own, such as 29 or a negative value, falls to else, which sets
    // launchSingleTop and restoreState like modes 12-17 and 20-28.
    when (mode) {
      // orEmpty turns a null userName into "", so modes 0-3 always return a String.
      0 -> { val x = p1 as Author; return x.userName.orEmpty() }

      // Same lookup for AudioAuthor, a type separate from Author.
      1 -> { val x = p1 as AudioAuthor; return x.userName.orEmpty() }

      2 -> { val x = p1 as Author; return x.userName.orEmpty() }

      3 -> { val x = p1 as Author; return x.userName.orEmpty() }

      // Runs inside a popUpTo block; inclusive = true also removes the target destination itself
      // from the back stack.
      4 -> { val x = p1 as PopUpToBuilder; x.inclusive = true; return unit }

      // Pops through the Splash route, including Splash itself, and restores no saved state, so a
      // stack of just Splash becomes just the new screen, which starts fresh.
      5 -> {
        val x = p1 as NavOptionsBuilder
        x.popUpTo("Splash") { inclusive = true }
        x.launchSingleTop = true
        x.restoreState = false
        return unit
      }

      // Modes 6 and 7 enter and exit moving left; modes 8 and 9 do the same moving right, all over
      // 200 ms.
      6 -> { val x = p1 as AnimatedContentTransitionScope<*>; return x.slideIntoContainer(SlideDirection.Left, tween(200)) }

      7 -> { val x = p1 as AnimatedContentTransitionScope<*>; return x.slideOutOfContainer(SlideDirection.Left, tween(200)) }

      8 -> { val x = p1 as AnimatedContentTransitionScope<*>; return x.slideIntoContainer(SlideDirection.Right, tween(200)) }

      9 -> { val x = p1 as AnimatedContentTransitionScope<*>; return x.slideOutOfContainer(SlideDirection.Right, tween(200)) }

      // Same as mode 18: saveState keeps the state of the popped entries, so a later navigate with
      // restoreState = true can bring it back.
      10 -> { val x = p1 as PopUpToBuilder; x.saveState = true; x.inclusive = true; return unit }

      // Same as mode 19: from a stack of home then A, navigating to B leaves only B, and the state
      // of the popped entries is saved.
      11 -> {
        val x = p1 as NavOptionsBuilder
        x.popUpTo("home") { inclusive = true; saveState = true }
        x.launchSingleTop = true
        x.restoreState = true
        return unit
      }

      // Like modes 13-17, 20-28 and else, this leaves the back stack as it is; it only avoids a
      // second copy of the top destination and restores saved state.
      12 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      13 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      14 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      15 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      16 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      17 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      18 -> { val x = p1 as PopUpToBuilder; x.saveState = true; x.inclusive = true; return unit }

      19 -> {
        val x = p1 as NavOptionsBuilder
        x.popUpTo("home") { inclusive = true; saveState = true }
        x.launchSingleTop = true
        x.restoreState = true
        return unit
      }

      20 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      21 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      22 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      23 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      24 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      25 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      26 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      27 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      28 -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }

      else -> { val x = p1 as NavOptionsBuilder; x.launchSingleTop = true; x.restoreState = true; return unit }
    }
  }

  /**
   * Every constant is created once with arity 1; NAVIGATE_OPTIONS_29 uses mode 29 and so takes the
   * else branch.
   */
  companion object {
    @JvmField val AUTHOR_NAME_LOOKUP = NavActionLambda(1, 0)
    @JvmField val AUDIO_AUTHOR_NAME_LOOKUP = NavActionLambda(1, 1)
    @JvmField val AUTHOR_NAME_LOOKUP2 = NavActionLambda(1, 2)
    @JvmField val AUTHOR_NAME_LOOKUP3 = NavActionLambda(1, 3)
    /**
     * SPLASH_DESTINATION, HOME_DESTINATION and HOME_DESTINATION2 expect a PopUpToBuilder, so they
     * belong inside a popUpTo call, not a navigate options block.
     */
    @JvmField val SPLASH_DESTINATION = NavActionLambda(1, 4)
    @JvmField val POP_UP_TO_SPLASH = NavActionLambda(1, 5)
    /**
     * These four constants must receive an AnimatedContentTransitionScope; they slide content and
     * do not change its alpha.
     */
    @JvmField val COMPOSABLE_FADE_IN = NavActionLambda(1, 6)
    @JvmField val COMPOSABLE_FADE_OUT = NavActionLambda(1, 7)
    @JvmField val COMPOSABLE_FADE_IN1 = NavActionLambda(1, 8)
    @JvmField val COMPOSABLE_FADE_OUT1 = NavActionLambda(1, 9)
    @JvmField val HOME_DESTINATION = NavActionLambda(1, 10)
    @JvmField val NAVIGATE_HOME_FLAGS = NavActionLambda(1, 11)
    @JvmField val NAVIGATE_OPTIONS_12 = NavActionLambda(1, 12)
    @JvmField val NAVIGATE_OPTIONS_13 = NavActionLambda(1, 13)
    @JvmField val NAVIGATE_OPTIONS_14 = NavActionLambda(1, 14)
    @JvmField val NAVIGATE_OPTIONS_15 = NavActionLambda(1, 15)
    @JvmField val NAVIGATE_OPTIONS_16 = NavActionLambda(1, 16)
    @JvmField val NAVIGATE_OPTIONS_17 = NavActionLambda(1, 17)
    @JvmField val HOME_DESTINATION2 = NavActionLambda(1, 18)
    @JvmField val NAVIGATE_OPTIONS_19 = NavActionLambda(1, 19)
    @JvmField val NAVIGATE_OPTIONS_20 = NavActionLambda(1, 20)
    @JvmField val NAVIGATE_OPTIONS_21 = NavActionLambda(1, 21)
    @JvmField val NAVIGATE_OPTIONS_22 = NavActionLambda(1, 22)
    @JvmField val NAVIGATE_OPTIONS_23 = NavActionLambda(1, 23)
    @JvmField val NAVIGATE_OPTIONS_24 = NavActionLambda(1, 24)
    @JvmField val NAVIGATE_OPTIONS_25 = NavActionLambda(1, 25)
    @JvmField val NAVIGATE_OPTIONS_26 = NavActionLambda(1, 26)
    @JvmField val NAVIGATE_OPTIONS_27 = NavActionLambda(1, 27)
    @JvmField val NAVIGATE_OPTIONS_28 = NavActionLambda(1, 28)
    @JvmField val NAVIGATE_OPTIONS_29 = NavActionLambda(1, 29)
  }
}
