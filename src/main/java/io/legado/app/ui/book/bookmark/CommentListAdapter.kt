package io.legado.app.ui.book.bookmark

// The note list of the comment sheet, under the name its callbacks keep it by.
typealias CommentListAdapter = BookMarkItemAdapter
