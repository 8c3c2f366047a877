/*
 * Wraps a remote book service, reached through InitManager's bookInterfaceImpl, and keeps the
 * local database appDb in step with the answers it gets. Most operations come in two layers. The
 * lower layer gets the interface, makes one remote call, and turns a missing interface or any
 * thrown Throwable into null (or false), passing the error to j_2.A. The upper layer calls it,
 * treats only the string "A00000" as success, and only then writes to appDb or keeps a changed
 * field. Note downloads page through getBookNotes via allBookNotes and store each usable note as a
 * Bookmark row.
 */
package io.legado.app.help

import androidx.constraintlayout.widget.j_2
import io.legado.app.InitManager
import io.legado.app.constant.AppConst
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookComment
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.BookNotesList
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.CollectBody
import io.legado.app.data.entities.CreateOrderData
import io.legado.app.data.entities.NoteData
import io.legado.app.data.entities.NotesBody
import io.legado.app.utils.NetworkUtils
import java.io.File
import java.util.Locale

/**
 * Holds no fields of its own. The only state it touches is AppConst.hideNote, the entities passed
 * in, and appDb.
 */
object AppWebDav {


    /**
     * Flips AppConst.hideNote before the call, because the Int overload sends the new value, and
     * flips it back on any other result, including null. Example: hideNote 0 becomes 1, the call
     * returns null, hideNote returns to 0, and false is returned. Any non-zero value flips to 0,
     * so after a failed toggle a 2 comes back as 1, not 2.
     */
    suspend fun updateUserInfo(): Boolean {
        AppConst.hideNote = if (AppConst.hideNote == 0) 1 else 0
        val result = updateUserInfo(AppConst.hideNote)
        return if (result == "A00000") {
            true
        } else {
            AppConst.hideNote = if (AppConst.hideNote == 0) 1 else 0
            false
        }
    }

    /**
     * Returns whatever the interface's upload gives for the file. addOrEditNotes stores that
     * result directly as the note's image URL.
     */
    suspend fun upload(file: File): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.upload(file)
        } catch (e: Throwable) {
            // Catching Throwable covers every failure, CancellationException included, so callers
            // see only the null below.
            j_2.A(4, "上传文件失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Sends hideStatus unchanged and returns the raw result string. The Boolean overload above is
     * the one that reads it.
     */
    suspend fun updateUserInfo(hideStatus: Int): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.updateUserInfo(hideStatus)
        } catch (e: Throwable) {
            j_2.A(4, "笔记显示隐藏失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Uses the same flip-then-undo pattern as updateUserInfo, but on book.favoriteStatus. The Book
     * changes in memory only; nothing is written to appDb here.
     */
    suspend fun collect(book: Book): Boolean {
        book.favoriteStatus = if (book.favoriteStatus == 0) 1 else 0
        val result = collectBook(book)
        return if (result == "A00000") {
            true
        } else {
            book.favoriteStatus = if (book.favoriteStatus == 0) 1 else 0
            false
        }
    }

    /**
     * Reads favoriteStatus at call time. When reached through collect, the body therefore already
     * carries the flipped value.
     */
    suspend fun collectBook(book: Book): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            val collectBody = CollectBody(book.bookId, book.favoriteStatus)
            return bookInterface.collect(collectBody)
        } catch (e: Throwable) {
            j_2.A(4, "收藏\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Both bookDetail overloads forward to bookInfo; this one uses nothing from the Book except
     * bookId.
     */
    suspend fun bookDetail(book: Book): BookInfo? {
        return bookInfo(book.bookId)
    }

    suspend fun bookDetail(bookId: String): BookInfo? {
        return bookInfo(bookId)
    }

    /**
     * The three flags after the id are fixed at true, true, false for every caller of this object.
     */
    suspend fun bookInfo(
        bookId: String
    ): BookInfo? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.bookInfo(
                bookId,
                true,
                true,
                false
            )
        } catch (e: Throwable) {
            j_2.A(4, "书籍详情\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Returns only the list from the fetched page. A null page gives null, just as a failure does,
     * so callers cannot tell the two apart.
     */
    suspend fun commentList(noteId: String, parentCommentId: String): List<BookComment>? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.commentPage(noteId, parentCommentId)?.list
        } catch (e: Throwable) {
            j_2.A(4, "评论列表\n", e.localizedMessage, e)
        }
        return null
    }

    suspend fun youZanBind(clientId: String, openId: String): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.youZanBind(clientId, openId)
        } catch (e: Throwable) {
            j_2.A(4, "绑定有赞\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Unlike the other wrappers, this returns a Boolean. It is true only for "A00000"; a missing
     * interface, any other code, or an exception all leave it false.
     */
    suspend fun verifyWechatPayment(orderCode: String, transactionId: String): Boolean {
        var returnCode = false
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return false
            returnCode = bookInterface.verifyWechatPayment(orderCode, transactionId) == "A00000"
        } catch (e: Throwable) {
            j_2.A(4, "上报支付结果失败\n", e.localizedMessage, e)
        }
        return returnCode
    }

    /**
     * Passes the three values straight to createOrder and returns its order data, or null on
     * failure.
     */
    suspend fun createOrder(
        payType: Int,
        productType: Int,
        productId: String
    ): CreateOrderData? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.createOrder(payType, productType, productId)
        } catch (e: Throwable) {
            j_2.A(4, "购买文章失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Sends the note, rebuilds a Bookmark from the server's reply, stores it, and returns it. A
     * non-http image value such as /storage/a.png is uploaded first. If that upload fails, the URL
     * becomes null and the note is still sent, just without an image.
     */
    suspend fun addOrEditNotes(bookMark: Bookmark): Bookmark? {
        // Local images are uploaded first; remote URLs are kept as they are
        bookMark.noteContentImageUrl = if (bookMark.noteContentImageUrl != null &&
            bookMark.noteContentImageUrl?.startsWith("http") == false
        ) {
            // The !! holds because of the null check in the condition above.
            upload(File(bookMark.noteContentImageUrl!!))
        } else bookMark.noteContentImageUrl
        return addOrEditNotes(
            NotesBody(
                bookMark
            )
        )?.let {
            // The server's note id and book id fill the first two Bookmark arguments. If either is
            // null or empty, null is returned and nothing is stored.
            if (it.noteIdStr != null && it.noteIdStr!!.isNotEmpty() &&
                it.bookIdStr != null && it.bookIdStr!!.isNotEmpty()
            ) {
                // This argument order is shared with the two download methods. The eighth argument
                // is always null and the last is 1. The image list is joined with commas, so [a,
                // b] becomes "a,b", and a missing source type becomes 0.
                val marks = Bookmark(
                    it.noteIdStr!!,
                    it.bookIdStr!!,
                    it.chapterNumber,
                    it.startLocation,
                    it.endLocation,
                    it.startParagraph,
                    it.endParagraph,
                    null,
                    it.noteType,
                    it.allowDisplayed,
                    it.noteTime,
                    it.reviewStatus,
                    it.noteContent?.imageUrl,
                    it.noteContent?.text,
                    it.noteContent?.imageUrlList?.joinToString(","),
                    it.sourceContent?.imageSource,
                    it.sourceContent?.text,
                    it.sourceContent?.type ?: 0,
                    it.avatar,
                    it.userId,
                    it.userName,
                    it.commentCount,
                    it.likeCount,
                    it.likeStatus,
                    1
                )
                // It is the rebuilt object, not the bookMark passed in, that is inserted and
                // returned.
                appDb.bookmarkDao.insert(marks)
                marks
            } else {
                null
            }
        }
    }


    /**
     * Returns the server's BookNotes for the body, or null when there is no interface or the call
     * throws.
     */
    suspend fun addOrEditNotes(notes: NotesBody): BookNotes? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.addOrEditNotes(notes)
        } catch (e: Throwable) {
            j_2.A(4, "上传笔记失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * The local row is deleted only after the server answers "A00000"; on any other result, appDb
     * keeps the bookmark.
     */
    suspend fun deleteNotes(bookMark: Bookmark): Boolean {
        val result = deleteNotes(
            noteId = bookMark.noteId
        )
        return if (result == "A00000") {
            appDb.bookmarkDao.delete(bookMark)
            true
        } else {
            false
        }
    }

    suspend fun deleteNotes(
        noteId: String,
    ): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.deleteNote(
                noteId
            )
        } catch (e: Throwable) {
            j_2.A(4, "删除笔记失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Nothing local is removed for a comment; the server code alone decides the result.
     */
    suspend fun deleteComment(comment: BookComment): Boolean {
        val result = deleteComment(
            commentId = comment.commentIdStr
        )
        return result == "A00000"
    }

    suspend fun deleteComment(
        commentId: String,
    ): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.deleteComment(
                commentId
            )
        } catch (e: Throwable) {
            j_2.A(4, "删除评论失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Returns the server's NoteData for the id, or null on failure.
     */
    suspend fun noteDetail(noteId: String): NoteData? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.noteDetail(noteId)
        } catch (e: Throwable) {
            j_2.A(4, "笔记详情\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * The second argument is always 1 for progress lookups made here.
     */
    suspend fun getBookProgress(bookId: String): BookProgress? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.getBookProgress(bookId, 1)
        } catch (e: Throwable) {
            j_2.A(4, "获取书籍进度失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Turns a fraction into a percentage rounded to one decimal: 0.4567 becomes 45.67, is
     * formatted as "45.7", and is parsed back to 45.7f. Locale.US keeps "." as the decimal
     * separator so that toFloat can parse the string. Under a locale that writes "45,7", toFloat
     * would throw.
     */
    suspend fun uploadBookProgress(book: Book, progress: Float) {
        // The read time falls back to 0 when the book has no record.
        val readRecord = appDb.readRecordDao.getReadTime(book.bookId) ?: 0L
        val endTime =
            String.format(Locale.US, "%.1f", progress * 100f).toFloat()
        val bookProgress = BookProgress(book, endTime, readRecord)
        val result = uploadBookProgress(bookProgress)
        // Only a success code stamps syncTime and durChapterTime with the current time and saves
        // the book. Otherwise appDb is left as it was.
        if (result == "A00000") {
            book.syncTime = System.currentTimeMillis()
            book.durChapterTime = System.currentTimeMillis()
            appDb.bookDao.update(book)
        } else {
            book.bookId
        }
    }

    /**
     * Returns the raw result code that the Book overload above checks against "A00000".
     */
    suspend fun uploadBookProgress(bookProgress: BookProgress): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.uploadBookProgress(bookProgress)
        } catch (e: Throwable) {
            j_2.A(4, "上传进度失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Only updates the book row in appDb; nothing is fetched.
     */
    fun downloadToLocal(book: Book) {
        appDb.bookDao.update(book)
    }

    /**
     * Passes the paging values straight through; allBookNotes starts at page 1 with a default page
     * size of 100.
     */
    suspend fun getBookNotes(
        bookId: String,
        currentPage: Int,
        pageSize: Int,
        selectBookNoteType: Boolean
    ): BookNotesList? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.getBookNotes(
                bookId,
                currentPage,
                pageSize,
                selectBookNoteType
            )
        } catch (e: Throwable) {
            j_2.A(4, "获取书籍笔记失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Returns the raw code, which like() interprets.
     */
    suspend fun likeNotes(
        action: Int,
        likeContentId: String,
        type: String
    ): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.like(action, likeContentId, type)
        } catch (e: Throwable) {
            j_2.A(4, "喜欢笔记\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Sets hide status per book, unlike updateUserInfo, which uses the global AppConst.hideNote.
     */
    suspend fun noteShow(bookId: String, hideStatus: Int): String? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.noteShow(bookId, hideStatus)
        } catch (e: Throwable) {
            j_2.A(4, "笔记显示隐藏失败\n", e.localizedMessage, e)
        }
        return null
    }

    /**
     * Uses the same flip-then-undo toggle on book.hideNoteStatus, held in memory only.
     */
    suspend fun noteIsShow(book: Book): Boolean {
        book.hideNoteStatus = if (book.hideNoteStatus == 0) 1 else 0
        val result =
            noteShow(book.bookId, book.hideNoteStatus)
        return if (result == "A00000") {
            true
        } else {
            book.hideNoteStatus = if (book.hideNoteStatus == 0) 1 else 0
            false
        }
    }

    /**
     * Action 0 counts as an unlike: likeCount drops by one and likeStatus becomes 0. Any other
     * action adds one and sets likeStatus to 1; for example, a count of 5 with action 1 becomes 6.
     * A null result and a non-success code both return null, leaving the bookmark unchanged.
     */
    suspend fun like(bookMark: Bookmark, action: Int, likeContentId: String, type: String): Bookmark? {
        return likeNotes(action, likeContentId, type)?.let {
            if (it == "A00000") {
                if (action == 0) {
                    bookMark.likeCount--
                    bookMark.likeStatus = 0
                } else {
                    bookMark.likeCount++
                    bookMark.likeStatus = 1
                }
                appDb.bookmarkDao.update(bookMark)
                bookMark
            } else {
                null
            }
        }
    }

    /**
     * Returns at once when offline. Otherwise it calls updateFieldIfExists(0, bookId) before
     * downloading, inserts the usable notes, and calls deleteByFieldValue(0, bookId) last. That
     * deletion runs only when notes were loaded or an empty page was reached.
     */
    suspend fun downloadBookNote(bookId: String, selectBookNoteType: Boolean) {
        if (!NetworkUtils.isAvailable()) return
        appDb.bookmarkDao.updateFieldIfExists(0, bookId)
        val allBookNotes = allBookNotes(selectBookNoteType, bookId)
        if (allBookNotes.second.isNotEmpty()) {
            allBookNotes.second.forEach {
                // Notes without sourceContent text are skipped here, unlike in addOrEditNotes and
                // downloadBookComment. That check is why the !! on sourceContent below holds and
                // why type needs no default.
                if (it.noteIdStr != null && it.noteIdStr!!.isNotEmpty() &&
                    it.bookIdStr != null && it.bookIdStr!!.isNotEmpty() &&
                    it.sourceContent != null && it.sourceContent?.text != null
                ) {
                    appDb.bookmarkDao.insert(
                        Bookmark(
                            it.noteIdStr!!,
                            it.bookIdStr!!,
                            it.chapterNumber,
                            it.startLocation,
                            it.endLocation,
                            it.startParagraph,
                            it.endParagraph,
                            null,
                            it.noteType,
                            it.allowDisplayed,
                            it.noteTime,
                            it.reviewStatus,
                            it.noteContent?.imageUrl,
                            it.noteContent?.text,
                            it.noteContent?.imageUrlList?.joinToString(","),
                            it.sourceContent?.imageSource,
                            it.sourceContent!!.text,
                            it.sourceContent!!.type,
                            it.avatar,
                            it.userId,
                            it.userName,
                            it.commentCount,
                            it.likeCount,
                            it.likeStatus,
                            1
                        )
                    )
                }
            }
        } else if (!allBookNotes.first) {
            // This is reached when nothing was loaded because the first request gave null, not an
            // empty page. Returning here skips the delete, though updateFieldIfExists has already
            // run. If the first page is empty, the flag is true and the delete still happens.
            return
        }
        // Runs after the inserts; it also runs when the first page was empty and nothing was
        // inserted.
        appDb.bookmarkDao.deleteByFieldValue(0, bookId)
    }

    /**
     * Loads notes with selectBookNoteType false and returns an empty list without touching appDb
     * when offline. Unlike downloadBookNote, it never deletes anything.
     */
    suspend fun downloadBookComment(bookId: String): List<Bookmark> {
        val bookMarks = mutableListOf<Bookmark>()
        if (!NetworkUtils.isAvailable()) return bookMarks
        val allBookNotes = allBookNotes(false, bookId)
        if (allBookNotes.second.isNotEmpty()) {
            allBookNotes.second.forEach {
                if (it.noteIdStr != null && it.noteIdStr!!.isNotEmpty() &&
                    it.bookIdStr != null && it.bookIdStr!!.isNotEmpty()
                ) {
                    val bookMark = Bookmark(
                        it.noteIdStr!!,
                        it.bookIdStr!!,
                        it.chapterNumber,
                        it.startLocation,
                        it.endLocation,
                        it.startParagraph,
                        it.endParagraph,
                        null,
                        it.noteType,
                        it.allowDisplayed,
                        it.noteTime,
                        it.reviewStatus,
                        it.noteContent?.imageUrl,
                        it.noteContent?.text,
                        it.noteContent?.imageUrlList?.joinToString(","),
                        it.sourceContent?.imageSource,
                        it.sourceContent?.text,
                        it.sourceContent?.type ?: 0,
                        it.avatar,
                        it.userId,
                        it.userName,
                        it.commentCount,
                        it.likeCount,
                        it.likeStatus,
                        1
                    )
                    // Every note with both ids is inserted, but only those with noteType 4 go into
                    // the returned list.
                    if (it.noteType == 4) {
                        bookMarks.add(bookMark)
                    }
                    appDb.bookmarkDao.insert(bookMark)
                }
            }
        }
        return bookMarks
    }

    /**
     * Passes all five values to addComment and returns the created comment, or null on failure.
     */
    suspend fun replayComment(
        content: String,
        noteId: String,
        parentCommentId: String,
        rootCommentId: String,
        type: String,
    ): BookComment? {
        try {
            val bookInterface = InitManager.getInstance().bookInterfaceImpl ?: return null
            return bookInterface.addComment(
                content,
                noteId,
                parentCommentId,
                rootCommentId,
                type,
            )
        } catch (e: Throwable) {
            j_2.A(4, "回复评论失败\n", e.localizedMessage, e)
        }
        return null
    }

    // Loads all pages; the flag turns true once a page comes back empty
    suspend fun allBookNotes(
        selectBookNoteType: Boolean,
        bookId: String,
        pageSize: Int = 100
    ): Pair<Boolean, List<BookNotes>> {
        // Pages start at 1 and are fetched while the running count stays below total, which is
        // read from the latest page. Example with pageSize 100 and total 250: pages 1 to 3 bring
        // 100, 100 and 50 items, size reaches 250, and the loop ends with the flag false.
        val detailList = mutableListOf<BookNotes>()
        var page = 1
        var isFirst = false
        var total = 0
        var size = 0
        var bookNotesList = getBookNotes(bookId, page, pageSize, selectBookNoteType)
        while (true) {
            // A null result from a failure or a missing interface ends the loop, keeps whatever
            // pages were already loaded, and leaves the flag false. downloadBookNote relies on
            // that difference.
            val data = bookNotesList ?: break
            if (!data.list.isNullOrEmpty()) {
                detailList.addAll(data.list)
                total = data.total
                size += data.list.size
                page++
            } else {
                // An empty page ends the loop, even while size is below the total (notes deleted
                // since the total was counted).
                isFirst = true
                break
            }
            // A non-empty page can also end the loop at once. If its total is 0 or no larger than
            // the items received so far, no further page is requested.
            if (size < total) {
                bookNotesList = getBookNotes(bookId, page, pageSize, selectBookNoteType)
                continue
            } else {
                break
            }
        }
        return Pair(isFirst, detailList)
    }

}
