// Joins the shrinker's names in package Y1 to Media3 database (androidx.media3.database).
package Y1

typealias a_2 = androidx.media3.database.DatabaseProvider
typealias b_2 = androidx.media3.database.StandaloneDatabaseProvider
