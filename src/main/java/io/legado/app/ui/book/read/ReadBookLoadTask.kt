package io.legado.app.ui.book.read

import io.legado.app.model.ReadBook
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The job ReadBookLauncher.launchPageJob starts in the reader's scope: it shows ReadBook's place
 * again, laying the chapters out anew when [reload] is set. The launcher's callers pass
 * [relativePosition] 0, the current chapter.
 */
class ReadBookLoadTask(
    private val activity: ReadBookActivity,
    private val relativePosition: Int,
    private val reload: Boolean,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (reload) ReadBook.loadContent() else activity.upContent()
    }
}
