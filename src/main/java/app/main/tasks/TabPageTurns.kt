package app.main.tasks

import cn.belvolix.ui.activity.MainActivity
import io.legado.app.BookInterface
import kotlinx.coroutines.coroutineScope

/**
 * MainActivity's bookInterface: the page turns (Boox volume keys, the e-ink bar's 上页/下页) step the
 * selected tab's list as the tabs' own page buttons do (ScrollBackwardLambda, ScrollForwardLambda);
 * every other call is [backend]'s.
 */
class TabPageTurns(private val activity: MainActivity, backend: BookInterface) : BookInterface by backend {
    override suspend fun prevPage() = coroutineScope { ScrollBackwardLambda(activity)(this) }

    override suspend fun nextPage() = coroutineScope { ScrollForwardLambda(activity)(this) }
}
