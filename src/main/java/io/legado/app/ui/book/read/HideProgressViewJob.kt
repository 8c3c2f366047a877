/*
 * Hides the activity's progress view. The value 8 is View.GONE, so the view also stops taking
 * layout space.
 */
package io.legado.app.ui.book.read

import kotlinx.coroutines.CoroutineScope

class HideProgressViewJob(private val activity: ReadBookActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.progressView.setVisibility(8)
    }
}
