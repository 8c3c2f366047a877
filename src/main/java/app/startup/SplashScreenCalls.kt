package app.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cn.belvolix.viewmodel.splash.SplashViewModel

/**
 * The splash route's screen (SplashScreenKt.kt) as the compiled route content calls it, with an
 * explicit composer; a null view model is the screen's Hilt default.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SplashScreen(
    openUrl: String?, openVipUI: () -> Unit, openHomeUI: () -> Unit, openPhoneUI: () -> Unit, openWeb: (String) -> Unit,
    openAdWeb: (String) -> Unit, openBookArchive: (String) -> Unit, splashViewModel: SplashViewModel?,
    composer: Composer, changed: Int, defaults: Int,
) = (@Composable {
    if (splashViewModel == null) SplashScreen(openUrl, openVipUI, openHomeUI, openPhoneUI, openWeb, openAdWeb, openBookArchive)
    else SplashScreen(openUrl, openVipUI, openHomeUI, openPhoneUI, openWeb, openAdWeb, openBookArchive, splashViewModel)
} as (Composer, Int) -> Unit)(composer, 0)
