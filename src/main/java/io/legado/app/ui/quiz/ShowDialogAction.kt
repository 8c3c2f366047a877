/*
 * Shows the activity's congratulation dialog, and skips the call when the dialog is already
 * showing.
 */
package io.legado.app.ui.quiz

fun showCongratulationDialog(activity: QuizActivity) {
    val dialog: CongratulationDialog = activity.congratulationDialog
    if (!dialog.dialog.isShowing) {
        dialog.dialog.show()
    }
}
