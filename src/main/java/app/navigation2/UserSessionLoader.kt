package app.navigation2

import app.prefs.PreferenceStoreProvider
import app.session.PrivacyPolicyFlow
import session.UserSession
import app.util.preferenceFlowKey
import cn.belvolix.DuKuApplication
import cn.belvolix.tracker.EventTracker
import kotlinx.coroutines.flow.first

/**
 * 获取用户登录状态
 */
suspend fun loadUserSession(application: DuKuApplication) {
    val privacyPolicyKey = I1.f_2<Any>("privacyPolicy")
    val context = application
    val preferenceFlow = PrivacyPolicyFlow(PreferenceStoreProvider.getInstance(context).b(), privacyPolicyKey)
    // first() suspends until the preference flow emits. The cast throws if the value is not a
    // Boolean.
    application.enabled = preferenceFlow.first() as Boolean

    // 获取用户登录状态
    val context2 = application
    // The cast throws ClassCastException if the stored value is not a String.
    UserSession.token = preferenceFlowKey(context2, "token").first() as String
    val context3 = application
    val userId = preferenceFlowKey(context3, "userId").first() as String
    UserSession.userId = userId
    // 恢复数据埋点的用户ID
    if (userId.isNotEmpty()) {
        // Runs only when userId is not empty, so an empty id never reaches the tracker.
        EventTracker.updateUserId(userId)
    }
}
