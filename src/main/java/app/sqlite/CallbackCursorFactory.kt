/*
 * Builds a cursor for a SQLite query in one of two ways, chosen by kind. With kind 0, the
 * callback, a SupportCallback, gets the query wrapped in a FrameworkProgram through onQuery, and
 * then a plain SQLiteCursor is built. Any other kind passes all four arguments to e on the
 * callback, cast to a Function4, and returns that cursor.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import config.SupportCallback
import D7.e
import config.onQuery

class CallbackCursorFactory(
    val kind: Int,
    val callback: Any,
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?,
    ): Cursor {
        // kind is fixed at construction, so a callback that is not the type its kind expects
        // throws ClassCastException on the first query.
        when (kind) {
            0 -> {
                // Binds the query's arguments before the cursor is created
                (callback as SupportCallback).onQuery(FrameworkProgram(query!!))
                // query was already asserted non-null by query!!, so a null query throws before
                // any cursor exists.
                return SQLiteCursor(masterQuery, editTable, query)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                return (callback as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>)
                    .e(
                        database,
                        masterQuery,
                        editTable,
                        query,
                    )
            }
        }
    }
}
