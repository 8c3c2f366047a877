package purchased

/** The purchased list's bottom-bar actions: the list has no edit mode, so they do nothing. */
object PurchasedActions {
    @JvmField
    val clearAction: D7.k_2 = { Unit }

    @JvmField
    val deleteAction: D7.k_2 = { Unit }
}
