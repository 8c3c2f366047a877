// Joins the shrinker's names in package N2 to Room runtime (androidx.room).
package N2

typealias j_2 = androidx.room.RoomOpenHelper
