/*
 * Returns the caller's creation extras when a producer is given and yields a non-null value,
 * otherwise falls back to the activity's default view-model creation extras.
 */
package io.legado.app.ui.book.read

import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0

class ViewModelCreationExtrasProvider(
    private val defaultExtras: Function0<androidx.lifecycle.viewmodel.CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        val producer = defaultExtras
        if (producer == null) {
            return activity.defaultViewModelCreationExtras
        }
        // The producer runs on every invoke; its result is not cached.
        val defaultExtras3 = producer.invoke()
        if (defaultExtras3 == null) {
            return activity.defaultViewModelCreationExtras
        } else {
            return defaultExtras3
        }
    }
}
