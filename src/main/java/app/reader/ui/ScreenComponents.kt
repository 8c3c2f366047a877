/*
 * Builds a list screen with a title bar, an edit mode for picking several rows, and a bottom
 * action bar that acts on the picked rows. scaffoldWithItemList reads the view model's state and
 * hands two list bodies to scaffoldWithSwipeRefresh. That function shows one body or the other
 * based on the state's isEdit flag, and it also draws the title, handles back and draws the action
 * bar. Each row goes through listItemWithState into selectableListItem, which adds a mark in edit
 * mode and sends taps either to toggleSelected or to the caller's itemClick. The state's selected
 * list drives both the row marks and the count on the action bar.
 */
package app.reader.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.favorites.EditUiState
import app.favorites.FavoritesViewModel
import app.favorites.ListViewModel
import app.favorites.setEdit
import app.favorites.toggleSelected
import widget.TitledScreen

// Reusable scaffold
@Composable
fun scaffoldWithItemList(
    modifier: Modifier = Modifier,
    titleText: String,
    bottomLeftText: String,
    bottomRightText: String,
    onBack: () -> Unit,
    itemUI: @Composable (item: Any?) -> Unit,
    swipeRefreshUI: @Composable () -> Unit = {},
    editSwipeRefreshUI: @Composable () -> Unit = {},
    headerUI: (@Composable () -> Unit)?,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onRefresh: (() -> Unit)? = null,
    onLoadMore: (() -> Unit)? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(0.dp),
    viewModel: ListViewModel,
    itemClick: (item: Any?) -> Unit,
    rightClick: (FavoritesViewModel) -> Unit,
    leftClick: (FavoritesViewModel) -> Unit,
    isEdit: Boolean = true
){
    // This is collected with the lifecycle, so updates stop while the screen is below STARTED.
    // Both list lambdas below read this one value, so a toggle or an edit switch recomposes both
    // bodies from the same state.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The two bodies differ only in the row: the edit body passes the caller's swipeRefreshUI as
    // each row's trailing slot. The caller's editSwipeRefreshUI is the footer of both lists, and
    // the header, padding, refresh and paging callbacks are the same in both modes.
    scaffoldWithSwipeRefresh(
        modifier = modifier,
        titleText = titleText,
        bottomLeftText = bottomLeftText,
        bottomRightText = bottomRightText,
        onBack = onBack,
        swipeRefreshUI = {
            SwipeRefreshScreen(
                list = uiState.list,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                headerUI = headerUI,
                footerUI = editSwipeRefreshUI,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore
            ) { item ->
                listItemWithState(
                    item = item,
                    uiState = uiState,
                    viewModel = viewModel,
                    itemUI = itemUI,
                    itemClick = itemClick
                )
            }
        },
        editSwipeRefreshUI = {
            SwipeRefreshScreen(
                list = uiState.list,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                headerUI = headerUI,
                footerUI = editSwipeRefreshUI,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore
            ) { item ->
                listItemWithState(
                    item = item,
                    uiState = uiState,
                    viewModel = viewModel,
                    itemUI = itemUI,
                    trailing = swipeRefreshUI,
                    itemClick = itemClick
                )
            }
        },
        uiState = uiState,
        viewModel = viewModel,
        rightClick = rightClick,
        leftClick = leftClick,
        isEdit = isEdit
    )
}


/**
 * Shows one of two list bodies and, only in edit mode, the bottom action bar. The view model is
 * passed to rightClick and leftClick so the caller can act on the current selection. The isEdit
 * parameter only hides the Edit/Done toggle; the body and the bar still follow uiState.isEdit.
 */
@Composable
fun scaffoldWithSwipeRefresh(
    modifier: Modifier = Modifier,
    titleText: String,
    bottomLeftText: String,
    bottomRightText: String,
    onBack: () -> Unit,
    swipeRefreshUI: @Composable () -> Unit,
    editSwipeRefreshUI: @Composable () -> Unit,
    uiState: EditUiState,
    viewModel: FavoritesViewModel,
    rightClick: (FavoritesViewModel) -> Unit,
    leftClick: (FavoritesViewModel) -> Unit,
    isEdit: Boolean = true
){
    // Back leaves edit mode before leaving the screen
    val backAction = {
        if (uiState.isEdit) viewModel.setEdit(false) else onBack()
    }
    // The handler is always enabled, so this screen takes the system back in both modes. In edit
    // mode the first back only clears edit mode, and a second back then calls onBack.
    // TitledScreen's onBack uses the same action.
    BackHandler { backAction() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(Color(0xFFFFFFFF))
    ) {

        TitledScreen(
            title = titleText,
            onBack = { backAction() }
        ) {
            // The label follows the state, not the isEdit parameter: tapping "Edit" calls
            // setEdit(true), and the label then becomes "Done".
            if (isEdit) {
                Text(
                    text = if (uiState.isEdit) "Done" else "Edit",
                    modifier = Modifier.clickable { viewModel.setEdit(!uiState.isEdit) }
                )
            }
        }

        Surface {
            Column(modifier = Modifier.fillMaxSize()) {
                // Weight 1f gives the list all the height left after the action bar, so a long
                // list cannot push the bar off the bottom.
                Box(modifier = Modifier.weight(1f)) {
                    if (uiState.isEdit) {
                        editSwipeRefreshUI()
                    } else {
                        swipeRefreshUI()
                    }
                }

                if (uiState.isEdit) {
                    bottomActionBar(
                        bottomLeftText = bottomLeftText,
                        bottomRightText = bottomRightText,
                        list = uiState.selected,
                        rightClick = { rightClick(viewModel) },
                        leftClick = { leftClick(viewModel) }
                    )
                }
            }
        }
    }
}


/**
 * Draws one row; isSelected here means the row is in edit mode, not that the item is picked. In
 * edit mode the content takes the remaining width and is followed by leading, a 22dp mark and
 * trailing; otherwise only the content is drawn. Whether the item is picked comes from
 * list.contains(item), so it depends on the item's equals, and a null list gives every row the
 * unchecked mark.
 */
@Composable
fun selectableListItem(
    isSelected: Boolean,
    list: List<Any?>?,
    item: Any?,
    itemUI: @Composable (item: Any?) -> Unit,
    leading: @Composable () -> Unit = {},
    trailing: @Composable () -> Unit = {},
    itemClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { itemClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (isSelected) {

            Box(modifier = Modifier.weight(1f)) {
                itemUI(item)
            }

            leading()

            Box(modifier = Modifier.size(22.dp)) {
                // Checked / unchecked icon depending on whether the item is in the list
                Image(
                    painter = painterResource(
                        if (list != null && list.contains(item)) 2131231189 else 2131231190
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(22.dp)
                )
            }

            trailing()
        } else {

            itemUI(item)
        }
    }
}


/**
 * Ties a row to the shared edit state: in edit mode a tap toggles the item in the view model's
 * selection, and otherwise the item goes to itemClick. leading keeps its empty default.
 */
@Composable
private fun listItemWithState(
    item: Any,
    uiState: EditUiState,
    viewModel: FavoritesViewModel,
    itemUI: @Composable (Any?) -> Unit,
    trailing: @Composable () -> Unit = {},
    itemClick: (Any?) -> Unit
) {

    selectableListItem(
        isSelected = uiState.isEdit,
        list = uiState.selected,
        item = item,
        itemUI = itemUI,
        trailing = trailing,
        itemClick = {
            if (uiState.isEdit) viewModel.toggleSelected(item) else itemClick(item)
        }
    )
}


/**
 * The spacers and the row are emitted straight into the caller's Column, which puts 18dp above and
 * below the buttons. The right button shows the selection size: "Delete" with three picked items
 * reads "Delete(3)", and a null list reads "Delete(0)".
 */
@Composable
fun bottomActionBar(
    bottomLeftText: String,
    bottomRightText: String,
    list: List<Any?>?,
    rightClick: () -> Unit,
    leftClick: () -> Unit
) {
    Spacer(modifier = Modifier.height(18.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom
    ) {

        // Equal weighted spacers at both ends center the two buttons, which sit 9dp apart.
        Spacer(modifier = Modifier.weight(1f))

        Surface(
            modifier = Modifier
                .border(1.dp, Color(0xFFC30D23), RoundedCornerShape(6.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { leftClick() },
            shape = RoundedCornerShape(6.dp),
            color = Color(0xFFFFFFFF)
        ) {
            Text(text = bottomLeftText)
        }

        Spacer(modifier = Modifier.width(9.dp))

        Surface(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { rightClick() },
            shape = RoundedCornerShape(6.dp),
            color = Color(0xCCC30D23)
        ) {
            Text(text = "$bottomRightText(${list?.size ?: 0})")
        }

        Spacer(modifier = Modifier.weight(1f))
    }

    Spacer(modifier = Modifier.height(18.dp))
}
