package app.ui.compose

import android.app.Application
import androidx.compose.runtime.currentComposer
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.home.ProgressListViewModel
import cn.belvolix.viewmodel.me.PurchasedBooksViewModel
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.CreateOrderBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// ComposeUiUtils' list screens against the backend stand-in: the reading-progress list ("书接上回")
// and the purchased list ("我的已购").
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListScreensTest {
    private val harness = ScreenHarness()

    @After
    fun stop() = harness.close()

    @Test
    fun aBookReadPartWayShowsWithItsProgress() {
        harness.signIn("13800001251")
        runBlocking { harness.api.uploadBookProgress(BookProgress(bookId = "1001", bookIdStr = "1001", progress = 45.6f)) }
        val model = ProgressListViewModel(harness.service)
        harness.show { ComposeUiUtils.ProgressListScreen({}, model, currentComposer, 0, 0) }
        val shown = harness.textsWhen(listOf("山间来信", "当前读到45.6%"))
        assertTrue(shown.toString(), shown.containsAll(listOf("书接上回", "山间来信", "当前读到45.6%")))
    }

    @Test
    fun aBoughtBookShowsInThePurchasedList() {
        harness.signIn("13800001252")
        // no WeChat here: the test pays its own order for book 1002 (河流的尽头)
        val order = runBlocking { harness.api.createOrder(CreateOrderBody(1, 2, "1002", "")).body()!!.data!!.orderCode!! }
        assertTrue(harness.server.markPaid(order))
        val model = PurchasedBooksViewModel(harness.service)
        harness.show { ComposeUiUtils.PurchasedBooksScreen({}, {}, model, currentComposer, 0, 0) }
        val shown = harness.textsWhen(listOf("河流的尽头"))
        assertTrue(shown.toString(), shown.containsAll(listOf("我的已购", "河流的尽头")))
    }
}
