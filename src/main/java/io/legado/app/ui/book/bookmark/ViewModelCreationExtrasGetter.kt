/*
 * Wraps an activity as a zero-argument function that returns creation extras for view model
 * lookup.
 */
package io.legado.app.ui.book.bookmark

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * The producer runs again on every call, and its absence falls back to the activity's default
     * extras.
     */
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: thisViewModels.defaultViewModelCreationExtras
    }
}
