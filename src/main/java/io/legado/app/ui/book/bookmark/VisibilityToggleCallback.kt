/*
 * Callback that shows the detail activity's loading animation when true and removes it from the
 * layout (GONE) when false.
 */
package io.legado.app.ui.book.bookmark

import android.view.View

internal class VisibilityToggleCallback(private val activity: BookMarkDetailActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        activity.binding.loadingAnim.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
