package app.home.ui

/** A category tab label's click (TabItemContent's remembered action): the tab's index and text. */
class TabClickAction(private val onTabSelected: (Int, String) -> Unit, private val index: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : (String) -> Unit {
    override fun invoke(text: String) = onTabSelected(index, text)
}
