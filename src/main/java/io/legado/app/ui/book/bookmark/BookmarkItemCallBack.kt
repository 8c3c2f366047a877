package io.legado.app.ui.book.bookmark

// The note list's callbacks, under the name the list adapter keeps them by.
typealias BookmarkItemCallBack = BookMarkItemListener
