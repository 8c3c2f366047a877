/*
 * Adapts a framework SQLiteProgram to the SupportProgram interface. Every bind, clearBindings and
 * close call goes straight to delegate with the same index and value. All members are final, so a
 * subclass can add behaviour but cannot change this forwarding.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import config.SupportProgram

open class FrameworkProgram(
    val delegate: SQLiteProgram,
) : SupportProgram {
    /**
     * Indices follow SQLiteProgram, which counts bind arguments from 1.
     */
    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun clearBindings() {
        delegate.clearBindings()
    }

    final override fun close() {
        delegate.close()
    }
}
