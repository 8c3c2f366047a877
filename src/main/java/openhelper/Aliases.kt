// Joins Room's open-helper callback (RoomOpenHelper), named by the generated database code.
package openhelper

typealias ConfigCallback = androidx.room.RoomOpenHelper
