/*
 * Adapts a two-argument callback to a one-argument function, with kind choosing how the single
 * argument is split or wrapped before the callback sees it. Kinds 0 and 3 run the same steps, and
 * kinds outside 0 to 3 fall to the last branch. Kind 2 alone returns the callback's result; the
 * others return Unit.
 */
package app.ui.reader

import kotlin.jvm.internal.Lambda
import j0.e
import j0.invoke
import u0.a

class CallbackAdapter(
    @JvmField val callback: Function2<Any?, Any?, Any?>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = obj as u0.r_2
                val c = u0.p_2.h(receiver, false)
                callback.invoke(receiver, j0.c_2(c))
                receiver.a()
                return Unit
            }

            1 -> {
                // A null string is dropped without calling callback; any other string is passed
                // with the fixed second argument "normal".
                val input = obj as String?
                if (input == null) {
                    return Unit
                }
                callback.invoke(input, "normal")
                return Unit
            }

            2 -> {
                val indexed = obj as IndexedValue<*>
                return callback.invoke(indexed.index, indexed.value) as Boolean?
            }

            3 -> {
                val receiver = obj as u0.r_2
                val c = u0.p_2.h(receiver, false)
                callback.invoke(receiver, j0.c_2(c))
                receiver.a()
                return Unit
            }

            else -> {
                val receiver = obj as u0.r_2
                val c = j0.c_2.e(u0.p_2.h(receiver, false))
                callback.invoke(receiver, c)
                receiver.a()
                return Unit
            }
        }
    }
}
