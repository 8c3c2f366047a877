// Joins the shrinker's names in package androidx.room to Room runtime.
package androidx.room

typealias z_2 = RoomOpenHelper.Delegate
typealias A_2 = RoomOpenHelper.ValidationResult
