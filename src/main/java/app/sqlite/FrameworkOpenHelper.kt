/*
 * Holds one FrameworkDatabase that LazyInitializer(5, this) creates on first use, and each read of
 * database calls open(true) on that same instance. close reads the raw lazy state rather than the
 * value, so closing a helper that never opened anything creates nothing.
 */
package app.sqlite

import android.content.Context
import config.SupportDatabase
import config.SupportOpenHelper
import delegates.LazyValue
import delegates.Uninitialized
import storage.ConfigCallback
import util.LazyInitializer
import util.createLazy

class FrameworkOpenHelper(
    val context: Context,
    val databaseName: String?,
    val callback: ConfigCallback,
) : SupportOpenHelper {
    val lazyDelegate: LazyValue =
        createLazy(LazyInitializer(5, this))
    var closed = false

    /**
     * Every access goes through open(true) again, not only the first one.
     */
    val database: SupportDatabase
        get() = (lazyDelegate.value as FrameworkDatabase).open(true)

    override fun close() {
        // Only a database that was already created needs closing
        if (lazyDelegate.rawValue !== Uninitialized) {
            (lazyDelegate.value as FrameworkDatabase).close()
        }
    }
}
