package app.compose.support

// A static bag: Room's appendPlaceholders (androidx.room.util.StringUtil), count first.

import androidx.room.util.appendPlaceholders

object d_2 {
    /** appendPlaceholders(builder, count) */
    @JvmStatic
    fun e(count: Int, builder: StringBuilder) = appendPlaceholders(builder, count)
}
