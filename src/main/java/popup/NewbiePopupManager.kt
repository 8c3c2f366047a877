// The app's reading-activity popup limit (MainActivity.openBook: prefs `popup_manager`, dates as `dateFormat`).
package popup

import java.text.SimpleDateFormat
import java.util.Locale

object NewbiePopupManager {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}
