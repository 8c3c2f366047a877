/*
 * The same three fields serve different roles depending on index. Index 0 draws a category tab row
 * in a Box padded 9 dp horizontally, and tab selections go to a CategoryTabLambda built from the
 * callback and the category. Any other index treats tabs, category and callback as optional
 * composable slots for the loading, error and content states of the scope's view model. It falls
 * back to DefaultContent when no slot applies.
 */
package app.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.belvolix.data.CategoryData
import screen.DefaultContent
import screen.ScreenScope
import screen.UiState
import tabs.CategoryTabRow

class StickyTabsLambda(
    val tabs: Any?,
    val category: Any?,
    val callback: Function<*>?,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                // A null category selects the first tab.
                val selectedIndex = ((category as CategoryData?)?.selectedTabIndex ?: 0)
                Box(
                    modifier = Modifier.padding(horizontal = 9.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    CategoryTabRow(
                        tabs = tabs as List<CategoryData>,
                        selectedTabIndex = selectedIndex,
                        onTabSelected = CategoryTabLambda(0, callback as (CategoryData) -> Unit, category),
                    )
                }
            }
            else -> {
                val state = (p1 as ScreenScope).viewModel.uiState.value
                // The default content is drawn unless a slot for the current state was given.
                var handled = true
                if (state is UiState.Loading) {
                    (tabs as (@Composable (ScreenScope, UiState) -> Unit)?)?.let {
                        it.invoke(p1, state)
                        handled = false
                    }
                } else if (state is UiState.Error) {
                    (category as (@Composable (ScreenScope, UiState) -> Unit)?)?.let {
                        it.invoke(p1, state)
                        handled = false
                    }
                } else if (state is UiState.Content) {
                    (callback as (@Composable (ScreenScope, UiState) -> Unit)?)?.let {
                        it.invoke(p1, state)
                        handled = false
                    }
                }
                // This stays true when the state is none of the three, or when its slot is null;
                // for example, an Error state with a null category field draws DefaultContent.
                if (handled) {
                    p1.DefaultContent()
                }
            }
        }
        return Unit
    }
}
