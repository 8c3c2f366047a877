/*
 * Wraps one of five screen-level composable calls behind a single (composer, changed) function,
 * chosen by variant. The general constructor stores up to eight arguments in untyped slots, while
 * the second constructor fixes variant 4 and fills the slots for the navigation host. On
 * invocation each branch casts the slots back to the types its target expects and calls it with
 * the composer. The slot order set at construction must therefore match the casts in invoke.
 */
package app.agreement

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.book.sync.SettingScreen
import app.home.ui.SpecialScreens
import app.navigation2.NavActions2
import app.navigation2.NavHost
import app.startup.SplashScreen
import app.ui.compose.ComposeUiUtils
import cn.belvolix.viewmodel.home.SpecialViewModel
import cn.belvolix.viewmodel.me.SettingViewModel
import cn.belvolix.viewmodel.splash.SplashViewModel
import kotlin.jvm.internal.Lambda

class ViewModelScreenContent : Lambda<Unit>, (S.m, Int) -> Unit {
    /**
     * Values 0 to 3 pick TopBar, SpecialScreen, SettingScreen and SplashScreen; every other value,
     * including the 4 set by the second constructor, takes the NavHost branch.
     */
    @JvmField val variant: Int
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?
    @JvmField val fifthArg: Any?
    @JvmField val sixthArg: Any?
    @JvmField val extraArg: Any?
    @JvmField val viewModel: Any?
    @JvmField val changedBits: Int
    @JvmField val defaultBits: Int

    /**
     * variant is taken as given and nothing ties it to the argument types, so a mismatch shows up
     * only as a ClassCastException when invoke runs.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: p7.a_2?,
        fifthArg: p7.a_2?,
        sixthArg: Any?,
        extraArg: Any?,
        viewModel: Any?,
        changedBits: Int,
        defaultBits: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
        this.sixthArg = sixthArg
        this.extraArg = extraArg
        this.viewModel = viewModel
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    /**
     * Slots are filled out of parameter order: content goes to thirdArg, config to fourthArg and
     * startRoute to viewModel, which is exactly where the else branch reads them.
     */
    constructor(
        route: String,
        activity: Activity,
        config: H6.b_2,
        navActions: NavActions2,
        modifier: e0.m,
        navController: d3.H_2,
        startRoute: String,
        content: (S.m, Int) -> Unit,
        changedBits: Int,
        defaultBits: Int,
    ) : super(2) {
        this.variant = 4
        this.firstArg = route
        this.secondArg = activity
        this.fourthArg = config
        this.fifthArg = navActions
        this.sixthArg = modifier
        this.extraArg = navController
        this.viewModel = startRoute
        this.thirdArg = content
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: S.m, changed: Int) {
        // changedBits with the lowest bit set replace the caller's changed value for every branch.
        val changed2 = S.r_2.Y(changedBits or 1)
        when (variant) {
            0 -> ComposeUiUtils.TopBar(firstArg as String?, secondArg as H0.D_2?, thirdArg as D7.n_2?, fourthArg as D7.n_2?, fifthArg as D7.o_2?, sixthArg as e0.m?, extraArg as C.i0_2?, viewModel as Q.W0_2?, composer, changed2, defaultBits)
            1 -> SpecialScreens.SpecialScreen(firstArg as String, secondArg as String, thirdArg as String, fourthArg as (String) -> Unit, fifthArg as (String) -> Unit, sixthArg as (String) -> Unit, extraArg as () -> Unit, viewModel as SpecialViewModel?, composer, changed2, defaultBits)
            // Variant 2 and the else branch call their screen inside a cast composable lambda that
            // receives only composer and changed2, so defaultBits is not passed to them.
            2 -> (@Composable { SettingScreen(firstArg as (String) -> Unit, secondArg as (String) -> Unit, thirdArg as (String) -> Unit, fourthArg as () -> Unit, fifthArg as () -> Unit, sixthArg as () -> Unit, extraArg as () -> Unit, viewModel as SettingViewModel) } as (Composer, Int) -> Unit)(composer, changed2)
            3 -> SplashScreen(firstArg as String?, secondArg as () -> Unit, thirdArg as () -> Unit, fourthArg as () -> Unit, fifthArg as (String) -> Unit, sixthArg as (String) -> Unit, extraArg as (String) -> Unit, viewModel as SplashViewModel?, composer, changed2, defaultBits)
            else -> (@Composable { NavHost(firstArg as String?, secondArg as Activity, fourthArg as H6.b_2, fifthArg as NavActions2, sixthArg as e0.m, extraArg as d3.H_2, viewModel as String, thirdArg as @Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, changed2)
        }
    }
}
