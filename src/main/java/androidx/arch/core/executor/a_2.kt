// An app lambda class the shrinker placed in this package: a java.util.concurrent.Executor.
package androidx.arch.core.executor

import java.util.concurrent.Executor

/** Kind 2 (DownloadManagerHolder's download executor): runs each task on the calling thread. */
class a_2(private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        when (kind) {
            2 -> command.run()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
