package io.legado.app.ui.book.read.page

/** The reader's worker threads (ReadThreadFactory): daemon threads named "read". */
object ReadThreads {
    @JvmStatic
    fun newThread(runnable: Runnable): Thread = Thread(runnable, "read").apply { isDaemon = true }
}
