/*
 * Switches to the Main dispatcher before running HideProgressViewJob, because views must be
 * changed on the UI thread, so callers may invoke it from any dispatcher.
 */
package io.legado.app.ui.book.read

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideProgressViewLauncher(private val activity: ReadBookActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, HideProgressViewJob(activity))
    }
}
