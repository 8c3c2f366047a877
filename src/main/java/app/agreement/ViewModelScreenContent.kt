package app.agreement

import android.app.Activity
import app.book.sync.SettingScreenKt
import app.home.ui.SpecialScreens
import app.navigation2.NavActions
import app.navigation2.NavComposables
import app.startup.SplashScreenKt
import cn.belvolix.viewmodel.home.SpecialViewModel
import cn.belvolix.viewmodel.me.SettingViewModel
import cn.belvolix.viewmodel.splash.SplashViewModel
import kotlin.jvm.internal.Lambda

/**
 * Variants 0–3 each select one screen, and any other value selects navHost. Fields hold that
 * screen's arguments untyped and are cast back only in invoke. A mismatched or null argument
 * therefore throws there, not at construction.
 */
class ViewModelScreenContent : Lambda<Unit>, (S.m, Int) -> Unit {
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

    constructor(
        route: String,
        activity: Activity,
        config: H6.b_2,
        navActions: NavActions,
        modifier: e0.m,
        navController: d3.H_2,
        startRoute: String,
        content: (S.m, Int) -> Unit,
        changedBits: Int,
        defaultBits: Int,
    ) : super(2) {
        // This is fixed to 4, which invoke routes to navHost through its else branch.
        this.variant = 4
        this.firstArg = route
        this.secondArg = activity
        this.fourthArg = config
        this.fifthArg = navActions
        this.sixthArg = modifier
        this.extraArg = navController
        this.viewModel = startRoute
        // Content is stored in thirdArg, and config and navActions in fourthArg and fifthArg. The
        // else branch of invoke reads them back with this same mapping, so both places must change
        // together.
        this.thirdArg = content
        this.changedBits = changedBits
        this.defaultBits = defaultBits
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: S.m, changed: Int) {
        // The incoming changed is ignored. changedBits has bit 0 forced on before every screen
        // call.
        val changed2 = S.r_2.Y(changedBits or 1)
        when (variant) {
            0 -> s0.c_2.k(firstArg as String, secondArg as H0.D_2, thirdArg as (S.m, Int) -> Unit, fourthArg as (S.m, Int) -> Unit, fifthArg as D7.o_2, sixthArg as e0.m, extraArg as C.i0_2, viewModel as Q.W0_2, composer, changed2, defaultBits)
            1 -> SpecialScreens.SpecialScreen(firstArg as String, secondArg as String, thirdArg as String, fourthArg as D7.k_2, fifthArg as D7.k_2, sixthArg as D7.k_2, extraArg as D7.a_2, viewModel as SpecialViewModel, composer, changed2, defaultBits)
            2 -> SettingScreenKt.SettingScreen(firstArg as D7.k_2, secondArg as D7.k_2, thirdArg as D7.k_2, fourthArg as D7.a_2, fifthArg as D7.a_2, sixthArg as D7.a_2, extraArg as D7.a_2, viewModel as SettingViewModel, composer, changed2, defaultBits)
            3 -> SplashScreenKt.SplashScreen(firstArg as String, secondArg as D7.a_2, thirdArg as D7.a_2, fourthArg as D7.a_2, fifthArg as D7.k_2, sixthArg as D7.k_2, extraArg as D7.k_2, viewModel as SplashViewModel, composer, changed2, defaultBits)
            else -> NavComposables.navHost(firstArg as String, secondArg as Activity, fourthArg as H6.b_2, fifthArg as NavActions, sixthArg as e0.m, extraArg as d3.H_2, viewModel as String, thirdArg as (S.m, Int) -> Unit, composer, changed2, defaultBits)
        }
    }
}
