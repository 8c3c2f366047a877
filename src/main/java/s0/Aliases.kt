// Joins the shrunk bag s0.c_2's d to activity-compose's ReportDrawn, called with the caller's composer.
package s0

import androidx.activity.compose.ReportDrawn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object c_2 {
    private val reportDrawn: @Composable () -> Unit = { ReportDrawn() }

    /** ReportDrawn(): the page counts toward the activity's fully drawn report. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun d(composer: Composer, changed: Int) = (reportDrawn as (Composer, Int) -> Unit)(composer, 0)
}
