/*
 * Same three fields as SplashState, in a separate data class with value equality.
 */
package app.splash

import cn.belvolix.data.AllConfigData
import cn.belvolix.data.UserInfo

data class SplashUiState(
    val privacyPolicy: Boolean,
    val userInfo: UserInfo?,
    val configData: AllConfigData?
)
