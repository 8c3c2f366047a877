/*
 * Suspending CoroutineScope extension that passes the given context to the InitManager singleton's
 * init.
 */
package io.legado.app.base

import android.content.Context
import io.legado.app.InitManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.initManagerCoroutine(newBase: Context) {
   InitManager.getInstance().init(newBase);
}
