/*
 * Builds and shows the reader's bottom sheets: a bookmark sheet, a full-height list of a book's
 * comments, the replies under one note, and a small copy/delete menu. One shared instance serves
 * every caller, and its only state is the screen height read once when it is built. Each show
 * method sets up a BaseBottomSheetBuilder, binds views through a SheetViewBinder, starts a
 * view-model load whose result fills an adapter, and ties the loading flag to the sheet. A comment
 * row opens the reply sheet, and a long press or reply tap opens the copy/delete menu, which
 * reports back through MoreListener.
 */
package io.legado.app.ui.book.bookmark

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.data.entities.BookComment
import io.legado.app.data.entities.Bookmark
import io.legado.app.model.ReadBook
import io.legado.app.share.BaseBottomSheetBuilder
import io.legado.app.share.BaseBottomSheetDialog
import io.legado.app.ui.book.read.BookMarkDialog2
import io.legado.app.ui.book.read.SheetViewBinder
import io.legado.app.ui.widget.SpacesItemDecoration
import io.legado.app.utils.SystemUtils
import io.legado.app.utils.sendToClip
import io.legado.app.utils.toastOnUi
import java.lang.ref.WeakReference

/**
 * The constructor is private, so the only instance is the one the holder object creates and the
 * companion exposes.
 */
class BookMarkDialog private constructor(){

    companion object {
        val instance: BookMarkDialog = BookMarkDialogHolder.dialog

        /** The instance, in the call form the H5 page's handlers use. */
        @JvmName("instanceOf")
        fun getInstance(): BookMarkDialog = instance

        /** The sheets' back, cancel, copy and delete rows, as the view listeners call them. */
        @JvmStatic
        fun dismissCommentList(dialog: BaseBottomSheetDialog, v: View?) = dialog.dismiss()

        /**
         * Same as dismissCommentList; the view argument is ignored.
         */
        @JvmStatic
        fun dismissCopyDelete(dialog: BaseBottomSheetDialog, v: View?) = dialog.dismiss()

        @JvmStatic
        fun dismissReplay(dialog: BaseBottomSheetDialog, v: View?) = dialog.dismiss()

        /**
         * The sheet is dismissed before the listener runs; with a null listener the call only
         * dismisses.
         */
        @JvmStatic
        fun onDeleteClick(dialog: BaseBottomSheetDialog, listener: MoreListener?, v: View?) {
            dialog.dismiss()
            listener?.delete()
        }

        @JvmStatic
        fun onCopyClick(dialog: BaseBottomSheetDialog, listener: MoreListener?, v: View?) {
            dialog.dismiss()
            listener?.copy()
        }
    }

    /**
     * The holder object is initialized on first access, which builds the single BookMarkDialog.
     */
    private object BookMarkDialogHolder {
        val dialog = BookMarkDialog()
    }

    /**
     * Captured once when the single instance is built and reused for every sheet that sizes itself
     * from it.
     */
    private val screenHeight = SystemUtils.getScreenHeightPx()

    /**
     * Shows the bookmark sheet for the current page and returns it so the caller can keep a handle
     * on the open sheet.
     */
    fun showBookMarkDialog(
        ac: AppCompatActivity,
        durPageIndex: Int,
        list: List<Bookmark>?,
        dialogListener: BaseBottomSheetDialog.OnBottomSheetDialogListener? = null
    ):BookMarkDialog2 {
        // The WeakReference is read back at once while ac is still strongly held, so the cast
        // yields the same activity that was passed in.
        val activity = WeakReference(ac).get() as AppCompatActivity
        val builder = BaseBottomSheetBuilder()
            .setContext(activity)
            .setLayoutResource(R.layout.dialog_mark)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setTheme(R.style.MarkBottomSheetStyle)
        val sheetViewBinder =
            SheetViewBinder(builder)
        val dialog = BookMarkDialog2(sheetViewBinder,builder.theme)

        // Receives the original ac, not the re-read reference, along with the page index, bookmark
        // list and optional listener.
        dialog.setupBookmarkSheet(ac, durPageIndex, list, dialogListener)

        dialog.show()
        return dialog
    }


    /**
     * Opens BookMarkActivity with a new Bookmark holding only the book id, -1 for chapter,
     * position and page, type 4, a one-space text and status 0, under the key "bookMark"; the edit
     * button in the comment list sends the same extra.
     */
    fun openEditComment(activity: ComponentActivity, bookId: String) {
        val intent = Intent(activity, BookMarkActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            "bookMark",
            Bookmark(
                bookId = bookId,
                chapterIndex = -1,
                chapterPos = -1,
                pageIndex = -1,
                type = 4,
                bookText = " ",
                status = 0,
            ) as Parcelable
        )
        activity.startActivity(intent)
    }


    /**
     * Shows the full-height list of a book's comments, loads them into the adapter, and wires
     * like, reply, long-press and edit actions.
     */
    fun showCommentListDialog(
        ac: ComponentActivity,
        bookId: String,
        dialogListener: BaseBottomSheetDialog.OnBottomSheetDialogListener? = null
    ) {
        val activity = WeakReference(ac).get() as ComponentActivity

        // The view model is scoped to the activity, so every call on the same activity shares one
        // MarkViewModel and its loading flag.
        val viewModel by activity.viewModels<MarkViewModel>()
        // Created on first access, which is the listener assignment just below.
        val adapter by lazy { BookMarkItemAdapter(activity) }

        adapter.listener =
            object : BookMarkItemListener {
                override fun onClickLike(bookmark: Bookmark, position: Int) {
                    // The callback gets the bookmark as returned by publishBookmark; the row at
                    // the clicked position is redrawn from it before it goes to removeBookmark.
                    viewModel.publishBookmark(bookmark) {
                        adapter.updateItem(position, it)
                        viewModel.removeBookmark(it)
                    }
                }

                // Opens the reply sheet for this note with no parent comment, so the replies shown
                // are the note's top-level ones.
                override fun onClickComment(bookmark: Bookmark, position: Int) {
                    showRePlayCommentDialog(
                        activity, bookmark.noteId,
                        null, object : ReplyListener {
                            override fun addComment() {
                                // Each reported reply adds one to the count and each reported
                                // delete subtracts one, and the row at the position captured when
                                // it was clicked is redrawn.
                                bookmark.commentCount = bookmark.commentCount+1
                                viewModel.removeBookmark(bookmark)
                                adapter.updateItem(position, bookmark)
                            }

                            override fun deleteComment() {
                                bookmark.commentCount = bookmark.commentCount-1
                                viewModel.removeBookmark(bookmark)
                                adapter.updateItem(position, bookmark)
                            }

                        }
                    )

                }

                override fun onItemClick(bookmark: Bookmark) {}

                override fun onItemLongClick(
                    bookmark: Bookmark,
                    position: Int
                ) {

                    // Delete is offered only when the bookmark's userId equals ReadBook.userId;
                    // copying is always offered.
                    showCopyDeleteDialog(
                        bookmark.userId == ReadBook.userId, activity,
                        object : MoreListener {
                            override fun copy() {
                                activity.sendToClip(
                                    bookmark.noteContentText
                                        ?: ""
                                )
                            }

                            override fun delete() {
                                // Once updateBookmark with false calls back, the row at the
                                // long-pressed position is removed from the adapter.
                                viewModel.updateBookmark(
                                    bookmark, false
                                ) {
                                    adapter.removeItem(position)
                                }
                            }
                        }
                    )
                }
            }

        // The load starts before the sheet is built; whether it succeeds or fails, onFinally
        // clears the loading flag, which hides the animation.
        viewModel.execute {
            viewModel.loadBookCommentsTask(bookId)
        }
            .onSuccess {
                // The whole adapter list is replaced with the loaded comments.
                adapter.setItems(it)
            }
            .onError {
                it.printStackTrace()
            }
            .onFinally {
                viewModel.loading.value = false
            }


        val builder = BaseBottomSheetBuilder()
            .setContext(activity)
            .setLayoutResource(R.layout.dialog_audio_comment)
            .setPeekHeight(screenHeight)
            .setDialogHeight(screenHeight)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setTheme(R.style.MarkBottomSheetStyle)
        val sheetViewBinder =
            SheetViewBinder(builder)
        // A theme of 0 means none was set, so the builder-only constructor is used.
        val dialog = if (builder.theme != 0) {
            BaseBottomSheetDialog(builder, builder.theme)
        } else {
            BaseBottomSheetDialog(builder)
        }
        sheetViewBinder.initGifView(R.id.gifView)
        sheetViewBinder.setAdapter(R.id.recyclerView, adapter)
        sheetViewBinder.setOnClickListener(R.id.back) { dialog.dismiss() }
        // Opens the comment editor with the same extra as openEditComment and closes this sheet
        // after starting it.
        sheetViewBinder.setOnClickListener(R.id.editComment) {
            val intent = Intent(activity, BookMarkActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(
                "bookMark",
                Bookmark(
                    bookId = bookId,
                    chapterIndex = -1,
                    chapterPos = -1,
                    pageIndex = -1,
                    type = 4,
                    bookText = " ",
                    status = 0,
                ) as Parcelable
            )
            activity.startActivity(intent)
            dialog.dismiss()
        }
        sheetViewBinder.setFont(R.id.commentText)
        sheetViewBinder.setFont(R.id.text_view)
        dialogListener?.let { dialog.setOnBottomSheetDialogListener(it) }
        // Show the loading animation while comments are loading, until this sheet is dismissed
        viewModel.loading.observe(dialog.show()) {
            sheetViewBinder.setVisible(R.id.gifView, it)
        }

    }


    /**
     * Shows the copy/delete menu; the delete row is visible and clickable only when isSelf is
     * true.
     */
    fun showCopyDeleteDialog(
        isSelf: Boolean,
        ac: ComponentActivity,
        replyListener: MoreListener? = null,
        dialogListener: BaseBottomSheetDialog.OnBottomSheetDialogListener? = null
    ) {
        val activity = WeakReference(ac).get() as ComponentActivity
        val builder = BaseBottomSheetBuilder()
            .setContext(activity)
            .setLayoutResource(R.layout.dialog_copy_delete)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setTheme(R.style.WhiteBottomSheetStyle)
        val sheetViewBinder =
            SheetViewBinder(builder)
        val dialog = if (builder.theme != 0) {
            BaseBottomSheetDialog(builder, builder.theme)
        } else {
            BaseBottomSheetDialog(builder)
        }
        if (isSelf) {
            sheetViewBinder.setVisible(R.id.deleteLinearLayout, true)
            sheetViewBinder.setOnClickListener(R.id.deleteLinearLayout) {
                // Each row dismisses the menu first and then calls the listener, so a null
                // listener leaves only the dismissal.
                dialog.dismiss()
                replyListener?.delete()
            }
            sheetViewBinder.setFont(R.id.delete)

        } else {
            // When not the owner the delete row is hidden and gets no click listener.
            sheetViewBinder.setVisible(R.id.deleteLinearLayout, false)
        }
        sheetViewBinder.setOnClickListener(R.id.copyLinearLayout) {
            dialog.dismiss()
            replyListener?.copy()
        }
        sheetViewBinder.setOnClickListener(R.id.cancelLinearLayout) { dialog.dismiss() }
        sheetViewBinder.setFont(R.id.copy)
        sheetViewBinder.setFont(R.id.cancel)
        dialogListener?.let { dialog.setOnBottomSheetDialogListener(it) }
        dialog.show()
    }

    /**
     * Shows the replies under a note, or under parentCommentId when it is given, with a field for
     * sending a new reply.
     */
    fun showRePlayCommentDialog(
        ac: ComponentActivity,
        noteId: String,
        parentCommentId: String?,
        replyListener: ReplyListener? = null,
        dialogListener: BaseBottomSheetDialog.OnBottomSheetDialogListener? = null
    ) {
        val activity = WeakReference(ac).get() as ComponentActivity

        // Activity-scoped like the comment list's view model, so every reply sheet on one activity
        // shares one CommentViewModel.
        val viewModel by activity.viewModels<CommentViewModel>()
        val adapter by lazy { ReplayItemAdapter(activity) }

        adapter.clickListener =
            object : BookCommentClickListener {
                override fun onItemClick(comment: BookComment, position: Int) {
                    showCopyDeleteDialog(
                        comment.userIdStr == ReadBook.userId, activity,
                        object : MoreListener {
                            override fun copy() {
                                activity.sendToClip(
                                    comment.content
                                )
                            }

                            override fun delete() {
                                viewModel.execute {
                                    // On success the parent is told of a deletion only when the
                                    // result holds exactly one element, yet the row at the clicked
                                    // position is removed for every successful result.
                                    viewModel.deleteCommentResult(
                                        comment = comment
                                    )
                                }.onSuccess { result ->
                                    when (result.size) {
                                        1 -> {
                                            replyListener?.deleteComment()
                                        }
                                    }
                                    adapter.removeItem(position)
                                }
                                    .onError {
                                        it.printStackTrace()
                                    }
                                    .onFinally {
                                        viewModel.loading.value = false
                                    }



                            }
                        })

                }
            }

        // The reply list loads by note id and optional parent id and replaces the adapter's items
        // when it arrives.
        viewModel.execute {
            viewModel.loadCommentListCoroutine(noteId, parentCommentId)
        }
            .onSuccess { result ->
                adapter.setItems(result)
                }

            .onError {
                it.printStackTrace()

            }
            .onFinally {
                viewModel.loading.value = false
            }

        val builder = BaseBottomSheetBuilder()
            .setContext(activity)
            .setLayoutResource(R.layout.dialog_comment)
            .setDialogHeight(screenHeight * 471 / 779)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setSoftInputMode(true)
            .setTheme(R.style.RePlayBottomSheetStyle)
        val sheetViewBinder =
            SheetViewBinder(builder)
        val dialog = if (builder.theme != 0) {
            BaseBottomSheetDialog(builder, builder.theme)
        } else {
            BaseBottomSheetDialog(builder)
        }
        sheetViewBinder.initGifView(R.id.gifView)
        val recyclerView = builder.view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(builder.context)
        // Nine dp converted to pixels and truncated, so 27 px on a density-3 screen, used for
        // three of the four spacing arguments.
        val space = SystemUtils.dip2px(9.0f).toInt()
        // Replace any decoration added earlier so spacing is not applied twice
        sheetViewBinder.itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        val decoration = SpacesItemDecoration(space, space, 0, space)
        recyclerView.addItemDecoration(decoration)
        sheetViewBinder.itemDecoration = decoration
        recyclerView.adapter = adapter
        sheetViewBinder.setOnClickListener(R.id.back) { dialog.dismiss() }
        sheetViewBinder.setOnClickListener(R.id.replay) {
            val editText =
                sheetViewBinder.builder.view.findViewById<AppCompatEditText>(R.id.edit_content)
            // The text is read first because the field is cleared next; it is put back if the
            // send fails.
            val contentText = editText.text?.toString() ?: ""
            sheetViewBinder.builder.view.findViewById<AppCompatEditText>(R.id.edit_content)
                .text?.clear()
            // Only a fully empty string is rejected; text made only of spaces is still sent.
            if (contentText.isNotEmpty()) {
                viewModel
                    .execute {
                        // The reply goes to this sheet's note and parent comment; on success the
                        // returned list replaces every row shown.
                        viewModel.submitBookCommentTask(
                            contentText,
                            noteId,
                            parentCommentId,
                            null,
                            "0"
                        )
                    }
                    .onSuccess {
                        adapter.setItems(it)

                        // The parent's reply count rises after every successful reply.
                        replyListener?.addComment()
                    }
                    .onError {
                        it.printStackTrace()
                        editText.setText(contentText)
                        activity.toastOnUi(it.localizedMessage)
                    }.onFinally {
                        viewModel.loading.value = false
                    }
            } else {
                activity.toastOnUi("内容不能为空")
            }
        }
        // Each view is looked up as nullable, so a layout without it just skips the font change.
        builder.view.findViewById<TextView?>(R.id.replyTitleText)?.apply {
            this.typeface =
                ResourcesCompat.getFont(
                    builder.context,
                    cn.belvolix.base.R.font.noto_sans_sk_regular
                )
        }
        builder.view.findViewById<AppCompatEditText?>(R.id.edit_content)?.apply {
            this.typeface =
                ResourcesCompat.getFont(
                    builder.context,
                    cn.belvolix.base.R.font.noto_sans_sk_regular
                )

        }
        builder.view.findViewById<TextView?>(R.id.sendText)?.apply {
            this.typeface =
                ResourcesCompat.getFont(
                    builder.context,
                    cn.belvolix.base.R.font.noto_sans_sk_regular
                )
        }

        dialogListener?.let { dialog.setOnBottomSheetDialogListener(it) }
        // Show the loading animation while comments are loading, until this sheet is dismissed
        viewModel.loading.observe(dialog.show()) {
            sheetViewBinder.setVisible(R.id.gifView, it)
        }
    }

    /**
     * Callbacks from the copy/delete menu; delete is reachable only when the menu was opened with
     * isSelf true.
     */
    interface MoreListener {
        fun copy()

        fun delete()
    }

    /**
     * Callbacks from the reply sheet: addComment after each successful send, and deleteComment
     * after a delete whose result holds exactly one element.
     */
    interface ReplyListener {
        fun addComment()

        fun deleteComment()
    }
}
