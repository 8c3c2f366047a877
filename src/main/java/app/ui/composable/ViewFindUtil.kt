package app.ui.composable

/** The input phases of a text field, whose transitions pick the placeholder's animation. */
enum class ViewFindUtil {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
