package io.legado.app.ui.book.read

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.belvolix.base.pay.WxPay
import cn.belvolix.base.pay.WxPayData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.CreateOrderData
import io.legado.app.databinding.ActivityBookReadBinding
import io.legado.app.R
import io.legado.app.data.entities.SettingItem
import io.legado.app.help.config.AppConfig
import io.legado.app.model.ReadBook
import io.legado.app.share.BaseBottomSheetBuilder
import io.legado.app.share.BaseBottomSheetDialog
import io.legado.app.utils.getPrefInt
import io.legado.app.ui.book.popup.SettingPopupWindow
import io.legado.app.ui.book.popup.TocMenuPopupWindow
import io.legado.app.ui.book.read.page.entities.PageDirection
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.utils.GSON
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reader. Extras: "bookId", "userId", and optionally "markChapterIndex" with "marChapterPos"
 * (a place to open at), or "searchQuery" (a text to find: the book opens at its first hit). The book's info comes from the backend, its file from the info's fileLink;
 * the file is split into chapters and laid out into pages, which a tap turns.
 */
class ReadBookActivity : BaseReadBookActivity(), ReadBook.CallBack {

    override val binding by lazy { BookReadBindingInflater(this, false).invoke() as ActivityBookReadBinding }
    override val viewModel: ReadBookViewModel by viewModels()
    val waitDialog by lazy { WaitDialog(this) }
    /** The wait dialog shown while the book downloads. */
    val loadingDialog = lazy { WaitDialog(this).setText("下载中…") }
    /** The reader's settings popup (its width follows the screen's). */
    @JvmField
    val settingPopup: Lazy<SettingPopupWindow> = lazy { ReadBookPopupFactory(this).invoke() }
    var loadJob: Job? = null
    /** Uploads the reading place every minute while the window has focus. */
    private var progressJob: Job? = null
    /** The order handed to WeChat Pay, until its pay result comes back. */
    var pendingOrder: CreateOrderData? = null
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val order = pendingOrder ?: return
            // The pay result is WeChat's errCode: 0 means paid, which the backend then verifies.
            if (intent.getIntExtra("payResult", -1) == 0) {
                pendingOrder = null
                lifecycleScope.launch {
                    PurchaseVerifyJob(this@ReadBookActivity, order.orderCode ?: "", order.wechatPayInfo.prepayId ?: "")(this)
                }
            } else {
                toastOnUi("支付未完成")
            }
        }
    }
    /** The action menu over a marked passage. */
    val popupMenu = lazy { TextActionMenu(this) }
    /** Posts the delayed checks of the bottom sheets over the page. */
    val mainHandler = Handler(Looper.getMainLooper())
    /** How many bottom sheets over the page are expanded. */
    var sheetCount = 0
    /** Set when a reader setting changed while the activity is open. */
    var changed = false
    /** How long the screen stays on after a touch, in ms; 0 leaves it to the system. */
    var keepLightDuration = 0L
    private val screenOff = Runnable { window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        ReadBook.callBack = this
        ReadBook.userId = intent.getStringExtra("userId") ?: ""
        binding.readView.onCenterClick = { upMenuView(0, !binding.readMenu.isVisible) }
        binding.readView.onTextClick = { x, y -> clickEndMark(x, y) || showTextActions(x, y) }
        binding.collectView.setOnClickListener { collectBook() }
        binding.downloadView.setOnClickListener { downloadBook() }
        binding.root.findViewById<View>(R.id.setting_view).setOnClickListener { showReadSetting() }
        binding.root.findViewById<View>(R.id.toc_view).setOnClickListener { showToc() }
        binding.root.findViewById<View>(R.id.notes_view).setOnClickListener { showPageNotes() }
        binding.searchEdit.setOnEditorActionListener { v, _, _ -> showSearchResults(v.text.toString()); true }
        ContextCompat.registerReceiver(
            this, payResultReceiver, IntentFilter("com.duku.payment_result"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ReadBookInitAction(this).invoke()
    }

    /** Opens the intent's book: its info, its file, its chapters, then the reading place. */
    fun initReadBook() {
        ReadBook.upMsg("加载中…")
        lifecycleScope.launch { openBook(intent.getStringExtra("bookId") ?: "") }
    }

    /** The book's info; readBookInfoLoader builds the book from it and loads it (LoadBookTask, then showBook). */
    private suspend fun openBook(bookId: String) {
        val info = kotlin.runCatching {
            GSON.fromJson(HttpHelper.getApiData("v1/duku/reading/bookInfo?bookId=$bookId"), BookInfo::class.java)
        }.getOrElse {
            ReadBook.upMsg("加载失败：" + it.localizedMessage)
            return
        }
        viewModel.readBookInfoLoader(bookId, info)
    }

    /** Shows the loaded book at the place asked for (the intent's, else the book's). */
    fun showBook(book: Book, chapters: List<BookChapter>) {
        val markChapterIndex = intent.getIntExtra("markChapterIndex", -1)
        if (markChapterIndex >= 0) {
            book.durChapterIndex = markChapterIndex
            book.durChapterPos = intent.getIntExtra("marChapterPos", 0)
        }
        ReadBook.msg = null
        ReadBook.resetData(book, chapters)
        binding.readMenu.setTitle(book.name)
        binding.collectView.onCollected("book")
        ReadBook.loadContent()
        lifecycleScope.launch { HideProgressViewLauncher(this@ReadBookActivity)(this) }
        intent.getStringExtra("searchQuery")?.takeIf { it.isNotEmpty() }?.let { query ->
            viewModel.searchContent(query) { hits ->
                hits.firstOrNull()?.let { viewModel.setSearchResult(it.chapterIndex, query, 0, it.position) }
            }
        }
    }

    fun keepScreenOn() {
        binding.root.removeCallbacks(screenOff)
        if (keepLightDuration > 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            binding.root.postDelayed(screenOff, keepLightDuration)
        } else {
            screenOff.run()
        }
    }

    /** Adds the open book to the favourites, or takes it out. */
    fun collectBook(): Job {
        waitDialog.show()
        return lifecycleScope.launch { BookRequestDialogJob(this@ReadBookActivity, "book")(this) }
    }

    /** Keeps the open book for offline reading. */
    fun downloadBook() {
        loadingDialog.value.show()
        lifecycleScope.launch { DownloadBookAndRefresh(this@ReadBookActivity, "book") }
    }

    /** Buys the open book: creates an order on the backend, then pays it (showOrder). */
    fun buyBook() {
        waitDialog.show()
        lifecycleScope.launch { CreateOrderTask(this@ReadBookActivity)(this) }
    }

    /** Hands the created order to WeChat Pay; its result comes back as "com.duku.payment_result". */
    fun showOrder(orderData: CreateOrderData) {
        pendingOrder = orderData
        val info = orderData.wechatPayInfo
        WxPay().pay(
            WxPayData(
                info.appid ?: "", info.partnerId ?: "", info.prepayId ?: "", info.nonceStr ?: "",
                info.timestamp ?: "", info.packageVal ?: "", info.sign ?: ""
            ), this
        )
    }

    override fun onResume() {
        super.onResume()
        progressJob?.cancel()
        progressJob = lifecycleScope.launch { ReadProgressUploadJob(this@ReadBookActivity)(this) }
    }

    override fun onPause() {
        progressJob?.cancel()
        super.onPause()
    }

    /** The reader settings sheet: font and paragraph spacing, each picked in the settings popup. */
    fun showReadSetting() {
        val builder = BaseBottomSheetBuilder().setContext(this).setLayoutResource(R.layout.view_read_setting)
            .setCancelable(true).setCanceledOnTouchOutside(true)
        val sheet = SheetBuilderViews(builder)
        sheet.setTitleText(R.id.font_text, if (getPrefInt("system_typefaces") == 1) "黑体" else "宋体")
        sheet.setTitleText(R.id.space_text, if (AppConfig.getSpaceLevel() == 1) "有" else "无")
        sheet.setClickListener(R.id.font_text) {
            showSettingPopup(it, listOf(SettingItem("0", "宋体"), SettingItem("1", "黑体")), FontTypefaceListener(sheet, this))
        }
        sheet.setClickListener(R.id.space_text) {
            showSettingPopup(it, listOf(SettingItem("0", "无"), SettingItem("1", "有")), SpaceSettingHandler(sheet, this))
        }
        BaseBottomSheetDialog(builder).apply { setOnBottomSheetDialogListener(PopupBottomSheetListener(this@ReadBookActivity)) }.show()
    }

    private fun showSettingPopup(anchor: View, items: List<SettingItem>, onPick: (SettingItem) -> Unit) {
        val popup = settingPopup.value
        popup.setItems(items)
        popup.itemSelectedCallback = { onPick(it); popup.dismiss() }
        popup.showAsDropDown(anchor)
    }

    /** The contents popup, once shown. */
    var tocPopup: TocMenuPopupWindow? = null

    /** The book's contents over the page's left side: a tap on a chapter opens it at its start. */
    fun showToc() {
        val popup = tocPopup ?: TocMenuPopupWindow(screenWidth * 4 / 5, ReadBook.book?.bookUrl, this) {
            OpenChapterCallback(this)(it to 0)
        }.also { tocPopup = it }
        popup.tocIndex = ReadBook.durChapterIndex
        popup.launchOnLifecycle()
        popup.showAtLocation(binding.root, Gravity.START, 0, 0)
    }

    /** The page-notes sheet while it shows, and the bottom sheet over the page. */
    @JvmField
    var bookmarkPanel: BookMarkDialog2? = null
    @JvmField
    var bottomSheetDialog: BaseBottomSheetDialog? = null

    /** The notes and bookmarks of the page shown, in a sheet that also bookmarks the page or writes a note. */
    fun showPageNotes() {
        val page = binding.readView.curPage.contentTextView.textPage
        val bookId = ReadBook.book?.bookId ?: return
        lifecycleScope.launch {
            page.bookmarkList = withContext(Dispatchers.IO) {
                appDb.bookmarkDao.getByChapter(bookId, ReadBook.durChapterIndex)
            }.filter { it.startLocation >= page.chapterPosition && it.startLocation < page.chapterPosition + page.charSize }
            ShowBookmarkDialogCallback(this@ReadBookActivity, page)(ReadBook.durPageIndex)
        }
    }

    /** The in-book search's result list, once a search was shown. */
    var searchAdapter: SearchResultAdapter? = null

    /** Searches the book for [query] and lists the hits; a tap on one opens it, highlighted. */
    fun showSearchResults(query: String) {
        binding.searchContainer.isVisible = true
        binding.searchEdit.setText(query)
        val adapter = searchAdapter ?: SearchResultAdapter(this) { result ->
            viewModel.setSearchResult(result.chapterIndex, viewModel.searchQuery ?: "", 0, result.position)
            binding.searchContainer.isVisible = false
        }.also {
            searchAdapter = it
            binding.searchResultList.layoutManager = LinearLayoutManager(this)
            binding.searchResultList.adapter = it
        }
        viewModel.searchContent(query) { hits ->
            lifecycleScope.launch {
                SearchResultsUpdateTask(hits.size, binding.searchResultList, binding.emptyHint, this@ReadBookActivity)(this)
            }
        }
    }

    /**
     * The line of [content] around the hit of [query] nearest [position] (a search result's
     * position), and where the query starts in it (-1 when it isn't there).
     */
    fun findQueryRange(content: String, position: Int, query: String, length: Int): Pair<String, Int> {
        val hit = content.indexOf(query, (position - length).coerceAtLeast(0)).takeIf { it >= 0 }
            ?: content.lastIndexOf(query, position)
        val at = if (hit >= 0) hit else position
        val start = maxOf(content.lastIndexOf('\n', at - 1) + 1, at - 50, 0)
        val end = content.indexOf('\n', at).let { if (it < 0) content.length else it }.coerceAtMost(at + length + 50)
        return content.substring(start, maxOf(start, end)) to (if (hit >= 0) hit - start else -1)
    }

    fun moveToPage(direction: PageDirection) {
        binding.readView.fillPage(direction)
    }

    override fun upContent() {
        binding.readView.upContent()
        ReadBook.getPageIndex(SeekPageCallback(this))
    }

    override fun upMenuView(index: Int, show: Boolean) {
        binding.readMenu.isVisible = show
        (binding.collectView.parent as View).isVisible = show
    }

    companion object {
        /** Up to 50 characters each side of [position] in [content], [query] coloured where it is found. */
        @JvmStatic
        fun buildHighlight(activity: ReadBookActivity, content: String, position: Int, query: String): CharSequence {
            val start = (position - 50).coerceAtLeast(0)
            val text = content.substring(start, (position + 50).coerceAtMost(content.length))
            val span = SpannableString(text)
            val i = if (query.isEmpty()) -1 else text.indexOf(query)
            if (i >= 0) span.setSpan(ForegroundColorSpan(-15241504), i, i + query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }
    }

    override fun onDestroy() {
        if (ReadBook.callBack === this) ReadBook.callBack = null
        unregisterReceiver(payResultReceiver)
        super.onDestroy()
    }
}
