/*
 * Maps the fixed index to one NavActions2 call with the stored bookId: 0 calls note, 1 calls
 * message, and any other value calls search.
 */
package app.navigation2

class CallbackLambda(
    private val index: Int,
    private val bookId: String,
    private val owner: NavActions2,
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> owner.noteAction(bookId)
            1 -> owner.messageAction(bookId)
            else -> owner.searchAction(bookId)
        }
    }
}
