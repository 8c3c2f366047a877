/*
 * Holds a privacy-policy flag plus optional user info and config data.
 */
package app.splash

import cn.belvolix.data.AllConfigData
import cn.belvolix.data.UserInfo

data class SplashState(
    val privacyPolicy: Boolean,
    val userInfo: UserInfo?,
    val configData: AllConfigData?
)
