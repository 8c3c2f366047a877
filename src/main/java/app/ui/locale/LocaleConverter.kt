/*
 * Converts a c_2 into java.util.Locale values. toLocaleList returns them through Z_2.g and then
 * Z_2.h, while applyLocales stores the Z_2.g result as textLocales on a d_2. In both, each entry's
 * a is cast to O0.a_2 before its Locale is read.
 */
package app.ui.locale

import A0.Z_2
import O0.c_2
import P0.d_2
import q7.q_2
import java.util.Arrays
import java.util.Locale
import O0.a

object LocaleConverter {
    fun c_2.toLocaleList(): Any {
        val list = ArrayList<Locale>(q_2.o0(this))
        for (locale in a) {
            list.add((locale.a as O0.a_2).a)
        }
        val array = list.toTypedArray()
        return Z_2.h(Z_2.g(Arrays.copyOf(array, array.size)))
    }

    fun d_2.applyLocales(locales: c_2) {
        val list = ArrayList<Locale>(q_2.o0(locales))
        for (locale in locales.a) {
            list.add((locale.a as O0.a_2).a)
        }
        val array = list.toTypedArray()
        this.textLocales = Z_2.g(Arrays.copyOf(array, array.size))
    }
}
