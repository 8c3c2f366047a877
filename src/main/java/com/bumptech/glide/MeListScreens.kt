// The app's own list screens behind members of the merged bags: the favourites (c_2.a, route "Collect") and
// the downloads (d_2.d, route "Download") on the app's editable list (app.reader.ui.scaffoldWithItemList), and
// their rows (c_2.o, d_2.n).
package com.bumptech.glide

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.favorites.ListViewModel
import app.reader.ui.scaffoldWithItemList
import app.ui.widget.EmptyView
import cn.belvolix.data.DownloadItem
import cn.belvolix.viewmodel.me.CollectViewModel
import cn.belvolix.viewmodel.me.DownloadViewModel
import io.legado.app.data.entities.BookCollect

/** 我的收藏: [onBack] gets whether rows were removed (the caller's "refresh"), [onClick] opens a book. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun CollectScreen(onBack: (Boolean) -> Unit, onClick: (BookCollect) -> Unit, viewModel: CollectViewModel) {
    val activity = LocalContext.current as ComponentActivity
    MeList("我的收藏", viewModel, { onBack(viewModel.uiState.value.delete) }, { onClick(it as BookCollect) },
        { viewModel.downloadSelected(activity, it as List<BookCollect?>) }) { c_2.o(it as BookCollect) }
}

/** 我的下载: deleting drops the files and rows. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun DownloadScreen(onBack: () -> Unit, viewModel: DownloadViewModel) {
    MeList("我的下载", viewModel, onBack, {}, { viewModel.downloadSelected(it as List<DownloadItem>) }) { d_2.n(it as DownloadItem) }
}

/**
 * A Me list: loaded once on start, pulled to refresh, paged by 20, "暂无数据" once a load ends with none;
 * "删除(n)" in the edit mode hands [onDelete] the picked rows.
 */
@Composable
private fun MeList(title: String, viewModel: ListViewModel, onBack: () -> Unit, onClick: (Any?) -> Unit,
                   onDelete: (List<Any?>) -> Unit, row: @Composable (Any?) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) { viewModel.search() }
    scaffoldWithItemList(
        titleText = title, bottomLeftText = "", bottomRightText = "删除", onBack = onBack, itemUI = row,
        editSwipeRefreshUI = { if (state.requestFinish && state.list.isNullOrEmpty()) EmptyView() }, headerUI = null,
        contentPadding = PaddingValues(vertical = 10.dp), onRefresh = { viewModel.refresh(20) },
        onLoadMore = { if (state.loadMore) viewModel.loadMore(20) }, viewModel = viewModel, itemClick = onClick,
        rightClick = { state.selected?.let(onDelete) }, leftClick = {},
    )
}

/** One row: the title, the author line under it. */
@Composable
internal fun MeListRow(title: String?, author: String?) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(title.orEmpty(), fontSize = 15.sp)
        Text(author.orEmpty(), fontSize = 12.sp, color = Color(0xFF4D4E4C))
    }
}
