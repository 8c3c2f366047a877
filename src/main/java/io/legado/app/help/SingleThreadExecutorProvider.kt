/*
 * Lazily creates one shared executor that runs tasks one at a time.
 */
package io.legado.app.help

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 延迟初始化的单线程池
 */
val singleThreadExecutor: ExecutorService by lazy {
    Executors.newSingleThreadExecutor()
}
