package bookstate

/** A book's observed state; the book actions hand its [state] on. */
class BookState(val state: Int)
