package io.legado.app.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** How the server writes times. */
private const val SERVER_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

/**
 * A server time shown as a day: without the year when it falls in this year, with it otherwise;
 * null when the time is absent or not in the server's form.
 */
fun parseDate(
    time: String?,
    thisYearPattern: String = "M 月 d 日",
    otherYearPattern: String = "yyyy 年 M 月 d 日",
): String? {
    if (time.isNullOrEmpty()) return null
    val date = try {
        SimpleDateFormat(SERVER_TIME_PATTERN, Locale.getDefault()).parse(time)
    } catch (e: Exception) {
        null
    } ?: return null
    val calendar = Calendar.getInstance()
    val thisYear = calendar.get(Calendar.YEAR)
    calendar.time = date
    val pattern = if (calendar.get(Calendar.YEAR) == thisYear) thisYearPattern else otherYearPattern
    return SimpleDateFormat(pattern, Locale.CHINA).format(date)
}

/** A server time as a Chinese date (2024年5月12日); the text itself when it is not in the server's form. */
fun String.formatDateWithSimpleDateFormat(): String = try {
    val date = SimpleDateFormat(SERVER_TIME_PATTERN, Locale.getDefault()).parse(this)
    if (date != null) SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date) else this
} catch (e: Exception) {
    this
}
