package app.book.actions

/** The main activity's no-argument callbacks (activity, index), as the play-event bridge handler names them. */
typealias BookDetailActions = app.main.tasks.MainActivityAction
