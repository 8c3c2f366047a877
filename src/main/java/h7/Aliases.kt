// Joins dagger.internal: Provider (b_2) and DoubleCheck.provider (a_2.a).
package h7

import dagger.internal.DoubleCheck
import dagger.internal.Provider

typealias b_2<T> = Provider<T>

object a_2 {
    /** a: DoubleCheck.provider, the memoizing provider. */
    @JvmStatic
    fun <T> a(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}
