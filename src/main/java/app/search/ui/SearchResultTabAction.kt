/*
 * A no-argument action that forwards its stored result and tab to a two-argument callback and
 * returns Unit.
 */
package app.search.ui

import cn.belvolix.data.SearchResultData
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SearchResultTabAction(
    callback: Lambda<*>,
    val result: SearchResultData?,
    val tab: SearchTab,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The callback is cast once, at construction, so a callback that is not a Function2 fails here
     * rather than when invoked.
     */
    val callback: Function2<SearchResultData?, SearchTab, Any?> =
        callback as Function2<SearchResultData?, SearchTab, Any?>

    override fun invoke(): Any? {
        callback.invoke(result, tab)
        return Unit
    }
}
