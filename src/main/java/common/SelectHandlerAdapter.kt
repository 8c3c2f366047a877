package common

/** Hands the selected item on to [handler]; [kind] only tells the merged adapters apart. */
class SelectHandlerAdapter(private val handler: (Any?) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) = handler(item)
}
