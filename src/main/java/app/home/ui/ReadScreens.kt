/*
 * Composes the read tab. ReadScreen collects the read view model's state and hands ReadContent its
 * callbacks inside a refreshable page. The smaller composables draw an image at a fixed aspect
 * ratio, a centred title between two dividers, and a horizontal row of selectable category labels.
 * PageList reports each tap as an (index, text) pair. ReadScreen's onItemClick routes that pair:
 * index 0 switches the category and any other index opens the text as a web page.
 */
package app.home.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.viewmodel.home.ReadViewModel
import theme.LabelFontFamily
import theme.TitleFontFamily
import theme.hexColor
import util.rememberCallback
import widget.NetworkImage

/**
 * The model defaults to hiltViewModel(), so callers normally pass only the navigation callbacks,
 * which go to ReadContent unchanged.
 */
@Composable
fun ReadScreen(
    swipeListState : LazyListState,
    listState : LazyListState,
    openWeb : (String) -> Unit,
    openBookArchive : (String) -> Unit,
    authorAdditional : (String) -> Unit,
    openSpecial : (String, String, String) -> Unit,
    modifier : Modifier = Modifier,
    onPageUp : () -> Unit,
    onPageDown : () -> Unit,
    model : ReadViewModel = hiltViewModel()
) {
    // The cast throws ClassCastException if the composition's context is not a ComponentActivity,
    // for example a wrapped context; it is needed so onBack can finish the activity.
    val activity = (LocalContext.current as ComponentActivity)
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collection stops while the lifecycle is below STARTED and resumes afterwards, so uiState
    // keeps its last value while the screen is hidden.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Keyed on lifecycleOwner, so the effect is disposed and created again whenever the owner
    // changes.
    DisposableEffect(lifecycleOwner, effect = LifecycleDisposableLambda(lifecycleOwner, 2))
    // Back closes the whole activity rather than popping a screen.
    val onBack = { activity.finish() }
    val onCategory = rememberCallback(model::category)
    // Item clicks either switch the category or open the item's page
    val onItemClick: (Int, String) -> Unit = remember(onCategory, openWeb) {
        { index, item ->
            if (index == 0) onCategory(item) else openWeb(item)
        }
    }
    RefreshablePage("video", onRefresh = { model.refresh() }) {
        ReadContent(
            modifier = modifier,
            onPageDown = onPageDown,
            onPageUp = onPageUp,
            model = model,
            listState = listState,
            swipeListState = swipeListState,
            uiState = uiState,
            openSpecial = openSpecial,
            authorAdditional = authorAdditional,
            onCategory = onCategory,
            onBack = onBack,
            openBookArchive = openBookArchive,
            onItemClick = onItemClick
        )
    }
}

/**
 * Draws the image at viewId at full width, with a width-to-height ratio of progress/max. For
 * example, progress 3 and max 4 give 0.75, so the image is a third taller than it is wide.
 * progress and max must give a positive ratio, because aspectRatio requires a value above zero.
 */
@Composable
fun ProgressBar(
    viewId : String,
    progress: Int,
    max: Int
) {
    val ratio = progress.toFloat() / max
    NetworkImage(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio)
            .clip(RoundedCornerShape(4)),
        url = viewId
    )
    Spacer(Modifier.height(9.dp))
}
@Composable
fun TitleBar(
    title : String
) {
    Spacer(Modifier.height(10.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The equal weights on the two outer spacers split the leftover width, which centres the
        // divider-title-divider group.
        Spacer(Modifier.weight(1f))
        Divider(Modifier.width(30.dp), color = Color(0x993C3C43), thickness = 2.dp)
        Spacer(Modifier.width(9.dp))
        Text(
            text = "读库$title",
            color = hexColor(0x993C3C43),
            fontWeight = FontWeight.Bold,
            style = TextStyle(fontSize = 15.sp, fontFamily = TitleFontFamily, lineHeight = 15.sp)
        )
        Spacer(Modifier.width(9.dp))
        Divider(Modifier.width(30.dp), color = Color(0x993C3C43), thickness = 2.dp)
        Spacer(Modifier.weight(1f))
    }
    Spacer(Modifier.height(15.dp))
}
@Composable
fun CategoryItem(
    text: String,
    selected: Boolean,
    onClick: (String) -> Unit
) {
    // Remembered so the same source survives recomposition; it is passed with indication = null so
    // taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) { onClick(text) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(5.dp))
        Text(
            text,
            color = if (selected) Color(0xFFC30D23) else Color(0xFF000000),
            style = TextStyle(fontSize = 13.sp, fontFamily = LabelFontFamily, lineHeight = 13.sp)
        )
        Spacer(Modifier.height(2.dp))
        // The underline keeps its size when not selected, only its colour becomes transparent
        if (selected) {
            Divider(Modifier.size(11.dp, 2.dp), color = Color(0xFFC30D23))
        } else {
            Divider(Modifier.size(11.dp, 2.dp), color = Color(0x00C30D23))
        }
        Spacer(Modifier.height(5.dp))
    }
}
@Composable
fun PageList(
    items : List<String>,
    selectedIndex : Int,
    onItemClick : (Int, String) -> Unit
) {
    // The scroll position is remembered locally, so it survives recomposition but resets if
    // PageList leaves the composition.
    val state = rememberLazyListState()
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(28.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selection is compared by position, so a selectedIndex outside the list's range
        // selects nothing; the tapped label's text is forwarded together with its index.
        itemsIndexed(items) { index, item ->
            CategoryItem(item, index == selectedIndex) { onItemClick(index, it) }
        }
    }
}
