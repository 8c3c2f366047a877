/*
 * Shows a bottom-sheet dialog listing the notes of the current reading page and offers companion
 * actions that add a bookmark or open the note editor. setupBookmarkSheet must run first: it binds
 * the shared lazy adapter to the list, wires the click handlers and starts observing the mark view
 * model. Later calls to updateMarkList refill the same adapter and labels. The companion methods
 * act only when the activity is a ReadBookActivity. They read the current page and chapter from
 * ReadBook.
 */
package io.legado.app.ui.book.read

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import callbacks.ClickListener
import io.legado.app.R
import io.legado.app.data.entities.Bookmark
import io.legado.app.model.ReadBook
import io.legado.app.share.BaseBottomSheetDialog
import io.legado.app.ui.book.bookmark.BookMarkActivity
import io.legado.app.ui.book.bookmark.BookMarkItemAdapter
import io.legado.app.ui.book.bookmark.MarkViewModel
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class BookMarkDialog2(
    val bookMarkBuilder: SheetViewBinder,
    resId: Int,
) : BaseBottomSheetDialog(bookMarkBuilder.builder, resId) {

    /**
     * Created on first access from the builder's context. The instance bound to the list in
     * setupBookmarkSheet is the same one later filled by updateMarkList.
     */
    val markAdapter by lazy { BookMarkItemAdapter(bookMarkBuilder.context) }

    /**
     * Keeps only marks whose noteType is 3 or 5, so the count reflects the filtered list. For
     * example, types 1, 3, 5, 5 give "3 条笔记". Null marks give "0 条笔记", and null is passed to the
     * adapter.
     */
    fun updateMarkList(pageIndex: Int, marks: List<Bookmark>?) {
        val filteredMarks = marks?.filter { it.noteType == 3 || it.noteType == 5 }
        bookMarkBuilder.setTitleText(R.id.pageText, "第 $pageIndex 页")
        bookMarkBuilder.setTitleText(R.id.markCountText, "${filteredMarks?.size ?: 0} 条笔记")
        markAdapter.setData(filteredMarks)
    }

    fun setupBookmarkSheet(
        ac: AppCompatActivity,
        pageIndex: Int,
        marks: List<Bookmark>?,
        listener: OnBottomSheetDialogListener?
    ) {
        // 仅保留类型为 3 和 5 的条目
        val filteredMarks = marks?.filter { it.noteType == 3 || it.noteType == 5 }
        // Both activity and ac refer to the same AppCompatActivity from here on.
        val activity = WeakReference(ac).get() as AppCompatActivity
        // viewModels returns a Lazy. It is passed unresolved to BookmarkClickHandler2 and resolved
        // with .value only when the observer is attached below.
        val viewModel = activity.viewModels<MarkViewModel>()

        // The gif view starts hidden. GifViewToggleCallback, observing marksLiveData, is what can
        // change it afterwards.
        bookMarkBuilder.hideView(R.id.gifView)
        bookMarkBuilder.setTitleText(R.id.pageText, "第 $pageIndex 页")
        bookMarkBuilder.setTitleText(R.id.markCountText, "${filteredMarks?.size ?: 0} 条笔记")

        markAdapter.setData(filteredMarks)
        bookMarkBuilder.setAdapter(R.id.recyclerView, markAdapter)

        // The previous and next frames get the same listener class, distinguished only by 0 and 1.
        bookMarkBuilder.setClickListener(R.id.preFrameLayout, ReadDialogClickListener(ac, 0))
        bookMarkBuilder.setClickListener(R.id.nextFrameLayout, ReadDialogClickListener(ac, 1))
        bookMarkBuilder.setClickListener(R.id.editMark, ClickListener(6, activity, this))
        bookMarkBuilder.showView(R.id.text_view)

        // A null listener leaves any previously set dialog listener in place.
        if (listener != null) {
            setOnBottomSheetDialogListener(listener)
        }

        markAdapter.setCallback(BookmarkClickHandler2(activity, viewModel, this, ac))
        // The observation is tied to the activity's lifecycle, so it stops when the activity is
        // destroyed.
        viewModel.value.marksLiveData.observe(activity, GifViewToggleCallback(this))
    }

    companion object {

        @JvmStatic
        fun addBookmarkAtPageEnd(ac: AppCompatActivity, view: View) {
            if (ac is ReadBookActivity) {
                val pageIndex = ReadBook.durPageIndex
                val textChapter = ReadBook.curTextChapter
                textChapter?.let { chapter ->
                    val readLength = chapter.getReadLengthEnd(pageIndex)
                    val book = ReadBook.book
                    book?.let { b ->
                        ac.lifecycleScope.launch {
                            AddBookmarkAtPageEnd(ac, b, readLength).invoke(this)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun addBookmarkAtPageStart(ac: AppCompatActivity, view: View) {
            if (ac is ReadBookActivity) {
                val pageIndex = ReadBook.durPageIndex
                val textChapter = ReadBook.curTextChapter
                textChapter?.let { chapter ->
                    val readLength = chapter.getReadLength(pageIndex)
                    val book = ReadBook.book

                    book?.let { b ->
                        ac.lifecycleScope.launch {
                            AddBookmarkAtPageStart(ac, b, readLength).invoke(this)
                        }
                    }
                }
            }
        }

        /**
         * Reuses the current page's existing bookmark, or otherwise asks the content view to
         * create one. If both are null, only an error toast appears. On success the dialog is
         * dismissed before BookMarkActivity starts with the bookmark as the Parcelable extra
         * "bookMark".
         */
        fun openBookmarkEditor(activity: AppCompatActivity, this_: BookMarkDialog2, view: View) {
            // 只有在ReadBookActivity中才能打开笔记创建页面
            if (activity is ReadBookActivity) {
                val contentView = activity.binding.readView.curPage
                val textPage = contentView.contentTextView.textPage
                val bookmark =
                    textPage.pageBookmark
                        ?: contentView.contentTextView.createBookmark(false, -1, null, 5)

                if (bookmark == null) {
                     activity.toastOnUi(R.string.create_notes_error)
                } else {
                    this_.dismiss()
                    val intent = Intent(activity, BookMarkActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("bookMark", bookmark as android.os.Parcelable)
                    activity.startActivity(intent)
                }
            }
        }
    }

}
