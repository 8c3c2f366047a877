package app.ui.composable

/** The padding the text field's content is measured with, above and below, in dp. */
object PaddingDefaults {
    const val verticalPadding = 8f
}
