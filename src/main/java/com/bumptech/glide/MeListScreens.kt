// The app's own list screens behind members of the merged bags: the favourites (c_2.a, route "Collect") and
// the downloads (d_2.d, route "Download") on the Me lists' editable screen, and their rows (c_2.o, d_2.n).
package com.bumptech.glide

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.favorites.EditableListScreen
import cn.belvolix.data.DownloadItem
import cn.belvolix.viewmodel.me.CollectViewModel
import cn.belvolix.viewmodel.me.DownloadViewModel
import io.legado.app.data.entities.BookCollect

/** 我的收藏: [onBack] gets whether rows were removed (the caller's "refresh"), [onClick] opens a book. */
@Composable
internal fun CollectScreen(onBack: (Boolean) -> Unit, onClick: (BookCollect) -> Unit, viewModel: CollectViewModel) {
    val activity = LocalContext.current as ComponentActivity
    EditableListScreen<BookCollect>("我的收藏", viewModel, onBack, "删除", { viewModel.downloadSelected(activity, it) }, onClick) {
        c_2.o(it)
    }
}

/** 我的下载: deleting drops the files and rows. */
@Composable
internal fun DownloadScreen(onBack: () -> Unit, viewModel: DownloadViewModel) {
    EditableListScreen<DownloadItem>("我的下载", viewModel, { onBack() }, "删除", { viewModel.downloadSelected(it) }) {
        d_2.n(it)
    }
}

/** One row: the title, the author line under it. */
@Composable
internal fun MeListRow(title: String?, author: String?) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(title.orEmpty(), fontSize = 15.sp)
        Text(author.orEmpty(), fontSize = 12.sp, color = Color(0xFF4D4E4C))
    }
}
