/*
 * Builds a new ReplayItemAdapter for the activity each time it is invoked, for use as a lazy
 * initializer.
 */
package io.legado.app.ui.book.bookmark

import androidx.activity.ComponentActivity

class ReplayItemAdapterFactory(private val activity: ComponentActivity) : Function0<ReplayItemAdapter> {
    override fun invoke(): ReplayItemAdapter {
        return ReplayItemAdapter(activity)
    }
}
