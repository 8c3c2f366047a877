/*
 * Holds up to five untyped values plus an integer kind so that one invoke call can render several
 * different composables. The kind decides which composable is called and how each stored value is
 * cast to its parameter types. Because every value is kept as Any?, a kind that does not match the
 * stored types fails only with a ClassCastException when invoke runs.
 */
package app.reader.ui

import androidx.compose.runtime.Composable
import cn.belvolix.data.Book
import cn.belvolix.ui.ReaderActions
import cn.belvolix.ui.activity.MainActivity

class BookComposeLambda(
    private val title: Any?,
    private val activity: Any?,
    private val data: Any?,
    private val primaryCallback: Any?,
    private val secondaryCallback: Any?,
    // Changed flags handed over by the calling composable
    private val changed: Int,
    private val kind: Int,
) {
    /**
     * Fixes kind to 1 and reorders the arguments, putting title in the first slot, where branch 1
     * reads it back as the String argument.
     */
    constructor(
        activity: MainActivity,
        data: w.n_2,
        title: String,
        primaryCallback: d3.H_2,
        secondaryCallback: d3.n_2,
        changed: Int,
    ) : this(title, activity, data, primaryCallback, secondaryCallback, changed, 1)

    @Composable
    operator fun invoke() {
        // Any kind other than 0, 1 or 2 treats title as a four-argument composable and passes the
        // other four slots to it unchanged.
        when (kind) {
            0 -> {
                ReaderDialogs.ListDialog(
                    title as String,
                    activity as String,
                    data as List<*>,
                    primaryCallback as () -> Unit,
                    secondaryCallback as () -> Unit,
                )
            }
            1 -> {
                (activity as MainActivity).MessageBadgeBar(
                    data as w.n_2,
                    title as String,
                    primaryCallback as d3.H_2,
                    secondaryCallback as d3.n_2,
                )
            }
            2 -> {
                ReaderActions.BookActionPanel(
                    title as String,
                    activity as Book,
                    data as (Int) -> Unit,
                    primaryCallback as (Int) -> Unit,
                    secondaryCallback as (Int) -> Unit,
                )
            }
            else -> {
                (title as @Composable (Any?, Any?, Any?, Any?) -> Unit).invoke(
                    activity,
                    data,
                    primaryCallback,
                    secondaryCallback,
                )
            }
        }
    }
}
