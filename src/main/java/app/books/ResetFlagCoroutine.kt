/*
 * Waits ten seconds, then clears the flag if it is still true.
 */
package app.books

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ResetFlagCoroutine(flag: MutableState<Boolean>) {
    delay(10000)
    if (flag.value) {
        flag.value = false
    }
}
