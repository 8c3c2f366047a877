/*
 * Reads startup state from PreferenceStore's DataStore, one key at a time, into the application
 * and UserSession: the privacy flag, the token and the user id. Missing strings become empty
 * strings. The tracker's user id is restored only when a non-empty id was stored.
 */
package app.navigation2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.map
import prefs.PreferenceStore
import session.UserSession
import cn.belvolix.DuKuApplication
import cn.belvolix.tracker.EventTracker
import kotlinx.coroutines.flow.first

/**
 * 获取用户登录状态
 */
suspend fun loadUserSession(application: DuKuApplication) {
    val privacyPolicyKey = booleanPreferencesKey("privacyPolicy")
    val context = application
    // An unset flag counts as true: the privacy agreement is asked on the first start.
    val preferenceFlow = PreferenceStore.dataStore(context).data.map { it[privacyPolicyKey] ?: true }
    application.enabled = preferenceFlow.first() as Boolean

    // 获取用户登录状态
    val context2 = application
    // Each first() suspends until the DataStore emits once, so every key read finishes before the
    // next one starts.
    UserSession.token = PreferenceStore.dataStore(context2).data.map { it[stringPreferencesKey("token")] ?: "" }.first() as String
    val context3 = application
    val userId = PreferenceStore.dataStore(context3).data.map { it[stringPreferencesKey("userId")] ?: "" }.first() as String
    UserSession.userId = userId
    // 恢复数据埋点的用户ID
    if (userId.isNotEmpty()) {
        EventTracker.updateUserId(userId)
    }
}
