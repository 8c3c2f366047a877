/*
 * Supplies CreationExtras for a view model, using the producer's result when the producer exists
 * and returns non-null and the activity's default extras otherwise.
 */
package io.legado.app.ui.book.bookmark

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val it = extrasProducer?.invoke()
        if (it != null) {
            return it
        }
        return activity.defaultViewModelCreationExtras
    }
}
