package app.favorites

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.agreement.LoadingGif
import app.ui.widget.EmptyView
import app.ui.widget.ErrorView
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.update
import widget.TitleBar

/**
 * The Me lists' screen over a [ListViewModel]: [title] with an "编辑" toggle, the paged rows under an optional
 * [header], and a bottom bar: [actionText] (when given) and, while editing, "[deleteText](n)" for the picked rows.
 * A tap picks a row while editing and opens it with [onClick] otherwise. Back leaves the edit mode first, then
 * hands [onBack] whether rows were removed (the caller's "refresh"). [load] runs once when the screen starts.
 */
@Composable
fun <T> EditableListScreen(
    title: String,
    viewModel: ListViewModel,
    onBack: (Boolean) -> Unit,
    deleteText: String,
    onDelete: (List<T>) -> Unit,
    onClick: (T) -> Unit = {},
    actionText: String? = null,
    onAction: (List<T>) -> Unit = {},
    header: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(vertical = 10.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    onRefresh: () -> Unit = { viewModel.refresh(20) },
    onLoadMore: () -> Unit = { viewModel.loadMore(20) },
    load: () -> Unit = { viewModel.search() },
    row: @Composable (T) -> Unit,
) {
    val state = viewModel.uiState.collectAsState().value
    LaunchedEffect(Unit) { load() }
    @Suppress("UNCHECKED_CAST")
    val picked = state.selected.orEmpty() as List<T>
    val back = { if (state.isEdit) viewModel.setRefreshing(false) else onBack(state.delete) }
    BackHandler { back() }
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        TitleBar(title, back) {
            Text(if (state.isEdit) "完成" else "编辑", Modifier.clickable { viewModel.setRefreshing(!state.isEdit) }.padding(12.dp))
        }
        Box(Modifier.weight(1f)) {
            @Suppress("UNCHECKED_CAST")
            c_2.h(
                loading = state.request, loadingContent = { LoadingGif() }, emptyContent = { EmptyView() },
                errorContent = { ErrorView() }, header = header, items = state.list as List<T>?, isEdit = state.isEdit,
                refreshing = state.refreshing, onRefresh = onRefresh, loadingMore = state.loading,
                noMoreData = !state.loadMore, onLoadMore = onLoadMore, contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
            ) { item ->
                val on = item in picked
                Row(Modifier.fillMaxWidth().clickable {
                    if (!state.isEdit) onClick(item)
                    else viewModel.uiState.update { it.copy(selected = if (on) picked - item else picked + item) }
                }, verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) { row(item) }
                    if (state.isEdit) Text(if (on) "☑" else "☐", Modifier.padding(end = 16.dp))
                }
            }
        }
        if (actionText != null || state.isEdit) {
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                if (actionText != null) Text(actionText, Modifier.clickable { onAction(picked) }, color = Color(0xFFC30D23))
                if (state.isEdit) {
                    Text("$deleteText(${picked.size})", Modifier.clickable { if (picked.isNotEmpty()) onDelete(picked) }, color = Color(0xFFC30D23))
                }
            }
        }
    }
}
