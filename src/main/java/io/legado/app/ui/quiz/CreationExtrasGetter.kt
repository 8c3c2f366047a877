/*
 * Returns the caller's CreationExtras when a producer is given and yields non-null, otherwise the
 * activity's default extras.
 */
package io.legado.app.ui.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

fun creationExtrasOf(
    extrasProducer: (() -> CreationExtras?)?,
    componentActivity: ComponentActivity,
): CreationExtras {
    return extrasProducer?.invoke() ?: componentActivity.defaultViewModelCreationExtras
}
