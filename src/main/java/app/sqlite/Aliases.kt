/*
 * Gives SupportSQLiteOpenHelper the alias g_2 and a() returning its writable database.
 */
package app.sqlite

// Joins SupportSQLiteOpenHelper.

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias g_2 = SupportSQLiteOpenHelper

/** writableDatabase */
fun SupportSQLiteOpenHelper.a(): SupportSQLiteDatabase = writableDatabase
