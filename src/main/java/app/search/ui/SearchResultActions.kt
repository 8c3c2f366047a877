package app.search.ui

// The search results' book actions, run on the hosting activity (Android intents and AlertDialog, the main
// activity's navigation).

import android.app.AlertDialog
import android.content.Intent
import androidx.activity.ComponentActivity
import cn.belvolix.data.SearchResultData
import cn.belvolix.ui.activity.MainActivity
import io.legado.app.ui.book.read.ReadBookActivity
import session.UserSession

/** Opens the reader on book [id] for the signed-in user. */
fun ComponentActivity.openArticle(id: String) =
    startActivity(Intent(this, ReadBookActivity::class.java).putExtra("bookId", id).putExtra("userId", UserSession.userId))

/** Opens book [id]'s detail page (route BookArchive/{bookId}). */
fun ComponentActivity.openColumn(id: String) {
    (this as? MainActivity)?.navControllerWrapper?.navController?.navigate("BookArchive/$id")
}

/** Shares book [id]'s detail link (the configured link prefix and the id). */
fun ComponentActivity.shareResult(id: String) {
    val link = UserSession.configData?.dk_desc_detail.orEmpty() + id
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
}

/** Reports a result through the feedback page. */
@Suppress("UNUSED_PARAMETER")
fun ComponentActivity.reportResult(id: String) {
    (this as? MainActivity)?.navControllerWrapper?.navController?.navigate("FeedbackSubmit")
}

/** A found book's menu: share ([share]) or report ([report]). */
@Suppress("UNUSED_PARAMETER")
fun ComponentActivity.showResultMenu(id: String, data: SearchResultData?, share: (String) -> Unit, report: (String) -> Unit) {
    AlertDialog.Builder(this).setItems(arrayOf("分享", "举报")) { _, which -> if (which == 0) share(id) else report(id) }.show()
}
