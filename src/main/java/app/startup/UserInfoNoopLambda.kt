/*
 * A UserInfo callback that ignores its argument and does nothing.
 */
package app.startup

import cn.belvolix.data.UserInfo

object UserInfoNoopLambda : (UserInfo) -> Unit {
    override fun invoke(p0: UserInfo) {
    }
}
