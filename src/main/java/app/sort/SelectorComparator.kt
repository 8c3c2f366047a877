/*
 * Orders values either by a ValueScorer, highest score first, or by an array of selectors compared
 * in turn until one differs.
 */
package app.sort

class SelectorComparator(
    val mode: Int,
    val payload: Any,
) : Comparator<Any?> {
    override fun compare(leftValue: Any?, rightValue: Any?): Int {
        return when (mode) {
            0 -> {
                val scorer = payload as ValueScorer
                // Reversed subtraction sorts in descending order: scores 5 and 2 give -3, placing
                // leftValue first.
                scorer.score(rightValue) - scorer.score(leftValue)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val selectors = payload as Array<(Any?) -> Comparable<Any>?>
                var result = 0
                for (selector in selectors) {
                    result = compareValues(selector(leftValue), selector(rightValue))
                    if (result != 0) break
                }
                result
            }
        }
    }
}
