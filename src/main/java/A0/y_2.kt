package A0

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableLongState

/**
 * A merged lambda class of no-argument actions, picked by kind: 7 is the list screens' back press
 * (a second press within two seconds leaves the activity, the first one says so), 29 opens the
 * reading-progress card it was made for. Other kinds join with their callers.
 */
class y_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            7 -> {
                val lastPress = second as MutableLongState
                val now = System.currentTimeMillis()
                if (now - lastPress.longValue < 2000) {
                    (first as? Activity)?.finish()
                } else {
                    lastPress.longValue = now
                    Toast.makeText(first as Context, "再按一次退出", Toast.LENGTH_SHORT).show()
                }
            }
            29 -> (first as D7.k_2).invoke(second)
        }
        return Unit
    }
}
