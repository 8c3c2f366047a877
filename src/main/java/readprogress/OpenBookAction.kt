package readprogress

// A purchased item's click (activity, listener): BookSelectHandler2's purchased-book branch,
// which opens the reader for text books and hands other types' ids to the listener.
typealias OpenBookAction = app.home.ui.BookSelectHandler2
