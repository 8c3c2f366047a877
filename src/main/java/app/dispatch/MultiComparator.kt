/*
 * Holds twenty-two orderings behind one Comparator, picked by the kind fixed at construction.
 * compare casts both arguments to the type that kind expects, so a comparator used on the wrong
 * elements throws ClassCastException. Most kinds compare a single field in ascending order, while
 * 2, 8 and 9 order theirs descending. Kinds 11 to 14 compare lists through their first or greatest
 * element, and kind 13 builds new instances of kinds 15 and 16 to find those maxima.
 */
package app.dispatch

import io.legado.app.help.http.StringOrder
import java.util.Collections
import java.util.Comparator
import org.jsoup.select.CombiningEvaluator
import org.jsoup.select.Evaluator
import p7.a
import p7.b
import S.*

/** Comparator whose ordering is chosen by [kind]. */
class MultiComparator : Comparator<Any?> {
    // Each of 0 to 20 has its own branch. Any other value casts both arguments to
    // androidx.compose.ui.node.a_2.
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun compare(left: Any?, right: Any?): Int {
        when (kind) {
            0 -> {
                val node = left as F0.n_2
                val otherNode = right as F0.n_2
                // A missing entry reads as 0.0f, so such nodes sort as if they held zero.
                // Float.compare places NaN after every number.
                val i = node.h().a[F0.q_2.n] ?: 0.0f
                val f1 = (i as Number).toFloat()
                val i2 = otherNode.h().a[F0.q_2.n] ?: 0.0f
                val compare = java.lang.Float.compare(f1, (i2 as Number).toFloat())
                return compare
            }
            1 -> {
                val pair = left as p7.f_2
                val otherPair = right as p7.f_2
                // Smaller b − a sorts first. (2, 5) against (1, 3) gives 3 − 2 = 1, so the first
                // pair sorts after.
                val range = (pair.b as Number).toInt() - (pair.a as Number).toInt() -
                    ((otherPair.b as Number).toInt() - (otherPair.a as Number).toInt())
                return range
            }
            2 -> {
                val entry = left as Q2.d_2
                // The arguments are swapped, so larger b sorts first. A b of 7 against 3 returns
                // −1.
                val compare = java.lang.Integer.compare((right as Q2.d_2).b, entry.b)
                return compare
            }
            3 -> {
                val first = left as S.L_2
                val second = right as S.L_2
                // Ascending by b. Equal values return 0, so a stable sort keeps their incoming
                // order.
                if (first.b < second.b) return -1
                if (first.b == second.b) return 0
                return 1
            }
            4 -> {
                val first = left as X2.e_2
                val second = right as X2.e_2
                // Ascending by the b of each element's a.
                val length = java.lang.Integer.compare(first.a.b, second.a.b)
                return length
            }
            5 -> {
                val first = left as X2.d_2
                val second = right as X2.d_2
                val b1 = first.b
                val l2 = java.lang.Long.compare(b1, second.b)
                return l2
            }
            6 -> {
                // The casts accept null, and nulls go unchanged to StringOrder.compare.
                val s1 = left as String?
                val s2 = right as String?
                val compare2 = StringOrder.compare(s1, s2)
                return compare2
            }
            7 -> {
                val first = left as k2.c_2
                val second = right as k2.c_2
                val value = first.c
                val otherValue = second.c
                if (value < otherValue) return -1
                if (value == otherValue) return 0
                return 1
            }
            8 -> {
                val first = left as l9.c_2
                val second = right as l9.c_2
                val size = first.b.size
                // The arguments are swapped, so the element whose b holds more entries comes
                // first.
                val result = java.lang.Integer.compare(second.b.size, size)
                return result
            }
            9 -> {
                val first = left as T1.r_2
                val second = right as T1.r_2
                val secondValue = second.i
                val firstValue = first.i
                // Descending by i. An i of 5 against 2 gives 2 − 5 = −3, so the first sorts
                // before.
                val range2 = secondValue - firstValue
                return range2
            }
            10 -> {
                val value = left as Int
                val otherValue = right as Int
                // −1 sorts ahead of every other value and ties only with itself. Sorting [3, −1,
                // 1] gives [−1, 1, 3], and [−5, −1] becomes [−1, −5].
                if (value == -1) {
                    if (otherValue == -1) {
                        return 0
                    } else {
                        return -1
                    }
                } else if (otherValue == -1) {
                    return 1
                } else {
                    val range3 = value - otherValue
                    return range3
                }
            }
            11 -> {
                val list = left as List<*>
                val list2 = right as List<*>
                // Only element 0 of each list is read, so an empty list throws
                // IndexOutOfBoundsException.
                val firstItem = list[0] as o2.g_2
                val secondItem = list2[0] as o2.g_2
                val year = firstItem.f
                val year2 = secondItem.f
                val result = java.lang.Integer.compare(year, year2)
                return result
            }
            12 -> {
                val firstList = left as List<*>
                val secondList = right as List<*>
                // Collections.max uses the natural order of o2.f_2 and throws
                // NoSuchElementException on an empty list. The two maxima are then compared with
                // c.
                val max = Collections.max(firstList as List<o2.f_2>) as o2.f_2
                val max2 = Collections.max(secondList as List<o2.f_2>) as o2.f_2
                val f2 = max.c(max2)
                return f2
            }
            13 -> {
                val firstList = left as List<*>
                val secondList = right as List<*>

                // Takes each list's maximum under kind 15 and passes o2.o_2.d of them to W5.B_2.f,
                // then a with both list sizes. Next, b receives the maxima under kind 16 along
                // with a kind 16 comparator, and e gives the result. Empty lists fail in
                // Collections.max.
                val max3 = Collections.max(firstList as Collection<*>, MultiComparator(15)) as o2.o_2
                val max4 = Collections.max(secondList as Collection<*>, MultiComparator(15)) as o2.o_2
                val a = W5.B_2.f(o2.o_2.d(max3, max4)).a(firstList.size, secondList.size)

                val max5 = Collections.max(firstList, MultiComparator(16)) as o2.o_2

                val a2 = a.b(max5, Collections.max(secondList, MultiComparator(16)) as o2.o_2, MultiComparator(16)).e()

                return a2
            }
            14 -> {
                val firstList = left as List<*>
                val secondList = right as List<*>
                // Only element 0 of each list is compared, through o2.l_2.c, and an empty list
                // fails on that index.
                val c4 = (firstList[0] as o2.l_2).c(secondList[0] as o2.l_2)
                return c4
            }
            15 -> {
                val first = left as o2.o_2
                val second = right as o2.o_2
                // Kind 13 reaches this through MultiComparator(15).
                val result = o2.o_2.d(first, second)
                return result
            }
            16 -> {
                val first = left as o2.o_2
                val second = right as o2.o_2
                // Kind 13 reaches this through MultiComparator(16).
                val result = o2.o_2.c(first, second)
                return result
            }
            17 -> {
                val evaluator = left as Evaluator
                val evaluator2 = right as Evaluator
                return CombiningEvaluator.a(evaluator, evaluator2)
            }
            18 -> {
                val bytes = left as ByteArray
                val otherBytes = right as ByteArray
                // Shorter arrays sort first whatever they hold. Equal lengths compare as signed
                // bytes, so [1, 2] against [1, −1] gives 2 − (−1) = 3 and the first sorts after.
                if (bytes.size != otherBytes.size) {
                    val range4 = bytes.size - otherBytes.size
                    return range4
                }
                for (index in bytes.indices) {
                    val value = bytes[index]
                    val otherValue = otherBytes[index]
                    if (value != otherValue) {
                        return value - otherValue
                    }
                }
                return 0
            }
            19 -> {
                val first = left as p2.m
                val second = right as p2.m
                // Ascending by a.
                val range6 = first.a - second.a
                return range6
            }
            20 -> {
                val first = left as p2.m
                val second = right as p2.m
                val f3 = first.c
                val f4 = second.c
                // Ascending by c, with NaN after every number.
                val g = java.lang.Float.compare(f3, f4)
                return g
            }
            else -> {
                val node = left as androidx.compose.ui.node.a_2
                val otherNode = right as androidx.compose.ui.node.a_2
                // Ascending by the y read through x_3.o. Exactly equal y values fall back to
                // comparing r() with compareTo.
                val y = node.x_3.o.y
                val otherY = otherNode.x_3.o.y
                if (y == otherY) {
                    val order = node.r()
                    val otherOrder = otherNode.r()
                    return order.compareTo(otherOrder)
                }
                val g = java.lang.Float.compare(y, otherY)
                return g
            }
        }
    }
}
