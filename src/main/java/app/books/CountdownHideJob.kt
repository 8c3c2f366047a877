/*
 * Suspends, lowering countdownState by one each second until it reaches zero, then hides; does
 * nothing when visibleState starts false.
 */
package app.books

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * 显示后倒计时隐藏
 */
suspend fun CountdownHideJob(visibleState: MutableState<Boolean>, countdownState: MutableIntState) {
    if (visibleState.value) {
        while (countdownState.intValue > 0) {
            kotlinx.coroutines.delay(1000)
            countdownState.intValue -= 1
        }
        visibleState.value = false
    }
}
