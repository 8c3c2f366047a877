/*
 * Shows the book's chapter list in a full-height popup for the reading screen. It shares the
 * activity's TocViewModel, starts loading it for the given book URL at construction, and fills the
 * adapter from the view model's chapter flow only after launchOnLifecycle is called. A tapped row
 * passes its first value to the caller's callback, and the heading list is always hidden.
 */
package io.legado.app.ui.book.popup

import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.belvolix.base.R as BaseR
import io.legado.app.R
import io.legado.app.databinding.TocMenuBinding
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.ui.book.toc.ChapterCallback
import io.legado.app.ui.book.toc.TocViewModel
import io.legado.app.ui.book.toc.UnifiedTocAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A height of -1 is MATCH_PARENT, so the popup takes the full available height.
 */
class TocMenuPopupWindow(
    width: Int,
    bookUrl: String?,
    val activity: ReadBookActivity,
    private val callBack: (Int) -> Unit
) : PopupWindow(width, -1), ChapterCallback {
    private val binding: TocMenuBinding
    /**
     * Scoped to the activity, so the instance and its data outlive a dismissal of this popup.
     */
    val viewModel by activity.viewModels<TocViewModel>()
    val adapter by lazy { UnifiedTocAdapter(activity, this) }

    /**
     * Nothing in this class changes it after construction, so the owner sets it.
     */
    var tocIndex = 0

    private var collectJob: Job? = null

    /** The chapter shown now: the row a tap compares against. */
    override val currentPageIndex: Int get() = tocIndex

    /** A tapped chapter opens at its start. */
    override fun onChapterClick(chapter: Triple<Int, Int, Boolean>) = callBack(chapter.first)

    init {
        val tocMenuBinding = TocMenuBinding.inflate(LayoutInflater.from(activity))
        binding = tocMenuBinding
        contentView = tocMenuBinding.root
        isTouchable = true
        isOutsideTouchable = true
        // Focusable, so the popup takes key input and outside touches can dismiss it.
        isFocusable = true
        // Lets the popup extend past the screen edges.
        isClippingEnabled = false
        animationStyle = R.style.PopupWindowAnimation

        // With a null URL, the view model is not initialised here and keeps whatever it already
        // held.
        if (bookUrl != null) {
            viewModel.initData(bookUrl)
        }

        tocMenuBinding.tocText.typeface = ResourcesCompat.getFont(
            activity,
            BaseR.font.noto_sans_sc_medium
        )

        tocMenuBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        tocMenuBinding.recyclerView.adapter = adapter

        tocMenuBinding.headingText.isVisible = false
        tocMenuBinding.headingRecyclerView.isVisible = false
    }

    /**
     * Each call replaces the previous collector with a new one tied to the activity's lifecycle,
     * not to dismissal, so only one collector feeds the adapter at a time.
     */
    fun launchOnLifecycle() {
        collectJob?.cancel()
        collectJob = activity.lifecycleScope.launch {
            viewModel.chapterListFlow()
                .collect { list ->
                    adapter.setItems(list)
                }
        }
    }
}
