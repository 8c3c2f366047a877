/*
 * Picks one NavActions2 call by the index fixed at construction. Indexes 0 and 1, and any value
 * outside 0–3, treat the argument as a book id String and call feedbackAction(1, id). Index 2
 * passes the String to feedbackSubmitOptionAction. Index 3 expects a Feedback and forwards its id
 * to noteOptionAction. An argument of another type, including null, makes the cast throw.
 */
package app.navigation2

import cn.belvolix.data.Feedback

class ShareActionLambda(
    private val owner: NavActions2,
    private val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val source = p1 as String
                val bookId = source
                owner.feedbackAction(1, bookId)
            }
            1 -> {
                val source2 = p1 as String
                val bookId2 = source2
                owner.feedbackAction(1, bookId2)
            }
            2 -> {
                val source3 = p1 as String
                val id = source3
                owner.feedbackSubmitOptionAction(id)
            }
            3 -> {
                val source4 = p1 as Feedback
                val id2 = source4.id
                owner.noteOptionAction(id2)
            }
            else -> {
                val source5 = p1 as String
                val bookId3 = source5
                owner.feedbackAction(1, bookId3)
            }
        }
    }
}
