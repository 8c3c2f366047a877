package A0

/** A list item's click: hands the item to the action it was made for (kind 20, the reading-progress list's). */
class f0_2(private val kind: Int, private val action: D7.k_2) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = action(item)
}
