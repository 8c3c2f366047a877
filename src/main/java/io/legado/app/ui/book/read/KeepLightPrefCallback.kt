/*
 * Callback that ignores its argument, rereads keep_light as seconds (missing gives 0), stores
 * milliseconds, then reapplies keep-screen-on.
 */
package io.legado.app.ui.book.read

import io.legado.app.utils.getPrefString

fun keepLightPrefCallback(activity: ReadBookActivity): (Boolean) -> Unit = { _: Boolean ->
    val keepLightPrefInt = activity.getPrefString("keep_light")?.toInt() ?: 0
    activity.keepLightDuration = keepLightPrefInt * 1000L
    activity.keepScreenOn()
}
