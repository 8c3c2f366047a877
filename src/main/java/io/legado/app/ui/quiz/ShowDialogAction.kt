package io.legado.app.ui.quiz

fun showCongratulationDialog(activity: QuizActivity) {
    val dialog: CommonDialog = activity.congratulationDialog.value
    // The isShowing check keeps repeated calls from showing the dialog again.
    if (!dialog.dialog.isShowing) {
        dialog.dialog.show()
    }
}
