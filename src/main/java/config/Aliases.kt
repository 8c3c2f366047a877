// Joins the shrinker's names in package config to AndroidX SQLite (androidx.sqlite.db).
package config

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias a_2 = SupportSQLiteDatabase
typealias b_2 = SupportSQLiteOpenHelper.Configuration
typealias c_2 = SupportSQLiteOpenHelper
typealias f_2 = androidx.sqlite.db.SupportSQLiteStatement

/** SupportSQLiteDatabase.execSQL / query / inTransaction. */
fun SupportSQLiteDatabase.k(sql: String) = execSQL(sql)
fun SupportSQLiteDatabase.p(query: String): Cursor = query(query)
fun SupportSQLiteDatabase.s(): Boolean = inTransaction()

/** SupportSQLiteOpenHelper.Factory.create. */
fun SupportSQLiteOpenHelper.Factory.K(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
    create(configuration)

/** The generated Room code's name for the database type. */
typealias SqlDatabase = SupportSQLiteDatabase

/** The support program and query the framework helper binds through (SupportSQLiteQuery.bindTo). */
typealias SupportProgram = androidx.sqlite.db.SupportSQLiteProgram
typealias SupportCallback = androidx.sqlite.db.SupportSQLiteQuery

fun androidx.sqlite.db.SupportSQLiteQuery.onQuery(program: androidx.sqlite.db.SupportSQLiteProgram) = bindTo(program)
