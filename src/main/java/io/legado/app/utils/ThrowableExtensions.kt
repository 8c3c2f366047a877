package io.legado.app.utils

import cn.belvolix.base.BuildConfig

/** Prints the stack trace in debug builds only; release builds swallow it. */
fun Throwable.printOnDebug() {
    if (BuildConfig.DEBUG) printStackTrace()
}
