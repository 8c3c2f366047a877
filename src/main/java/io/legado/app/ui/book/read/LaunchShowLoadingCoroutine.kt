/*
 * Coroutine block that shows the loading GIF view, switching to Dispatchers.Main first because
 * views must only be changed on the main thread.
 */
package io.legado.app.ui.book.read

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun launchShowLoadingCoroutine(activity: ReadBookActivity): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) {
        activity.binding.gifView.visibility = View.VISIBLE
    }
}
