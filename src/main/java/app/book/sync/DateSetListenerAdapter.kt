/*
 * Forwards each date chosen in a DatePickerDialog to a lambda, passing picker, year, month and day
 * unchanged.
 */
package app.book.sync

import android.app.DatePickerDialog
import android.widget.DatePicker

class DateSetListenerAdapter(
    private val callback: (DatePicker?, Int, Int, Int) -> Unit,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        callback(view, year, month, dayOfMonth)
    }
}
