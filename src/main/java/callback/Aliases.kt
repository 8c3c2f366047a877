package callback

// The SQLite open helper's callback, under the name its configuration builder uses.
typealias ConfigCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
