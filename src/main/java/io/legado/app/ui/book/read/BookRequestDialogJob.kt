/*
 * Runs the collect check from BookCollectChecker on the IO dispatcher, then updates the activity.
 * On success it updates the collect view and sends a broadcast; otherwise it shows a failure
 * toast.
 */
package io.legado.app.ui.book.read

import io.legado.app.InitManager
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookRequestDialogJob(private val activity: ReadBookActivity, private val type: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collected = withContext(Dispatchers.IO, BookCollectChecker())
        if (collected) {
            activity.binding.collectView.onCollected(type)
            InitManager.instance.sendBroadcast(activity, 1)
        } else {
            activity.toastOnUi("请求失败")
        }
        // This runs after both branches, so the wait dialog closes whether or not the collect
        // succeeded.
        activity.waitDialog.dismiss()
    }
}
