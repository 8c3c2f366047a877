/*
 * Updates two shared states from a permission input: mode 0 returns whether the user is blocked
 * (permission 0 and not VIP) and flags it; any other mode marks VIP and stores the given string.
 */
package app.book.reader

import app.support.MutableComposeState
import android.util.Log

class ReadPermissionCheck(
    val vipState: MutableComposeState,
    val permissionState: MutableComposeState,
    val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val readPermission = (p1 as Number).toInt()

                Log.i("------------>", "checkReadPermission isVip:${vipState.value as Boolean},readPermission:$readPermission")

                // For example, permission 0 for a non-VIP user sets the flag and returns true; any
                // other input returns false and leaves the flag unchanged.
                if (readPermission == 0 && !(vipState.value as Boolean)) {
                    permissionState.value = true
                }

                return readPermission == 0 && !(vipState.value as Boolean)
            }
            else -> {
                val code = p1 as String?
                vipState.value = true
                permissionState.value = code
                return Unit
            }
        }
    }
}
