/*
 * Handles a tab choice by recording its index and launching a coroutine that scrolls the content
 * list. Choosing the tab already held in defaultElement does nothing. Otherwise defaultElement
 * gets the index and mViewModelStore gets index + 1. Then ScrollToIndexEffect (kind 0) or
 * FlashHighlightLambda (any other kind) runs in coroutineScope with the list state and
 * contentIndex.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageChangeListener(
    private val coroutineScope: CoroutineScope,
    private val defaultElement: MutableIntState,
    private val mViewModelStore: MutableIntState,
    private val lazyListState: LazyListState,
    private val contentIndex: MutableIntState,
    private val kind: Int,
) : (Int, String) -> Unit {

    override fun invoke(
        index: Int,
        label: String,
    ) {
        when (kind) {
            0 -> {
                if (defaultElement.intValue != index) {
                    defaultElement.intValue = index
                    // Example: choosing tab 2 stores 2 and 3. The label argument is never read.
                    mViewModelStore.intValue = index + 1
                    coroutineScope.launch(block = ScrollToIndexEffect(lazyListState, index, contentIndex))
                }
            }

            else -> {
                if (defaultElement.intValue != index) {
                    defaultElement.intValue = index
                    mViewModelStore.intValue = index + 1
                    coroutineScope.launch(block = FlashHighlightLambda(lazyListState, index, contentIndex))
                }
            }
        }
    }
}
