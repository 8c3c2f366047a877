/*
 * Handles a click on the poster share option. It logs the page URL and records a share event
 * through EventTracker, tagged "海报" with the book's id and title. It then starts
 * ShareBookCoroutine inside the activity's lifecycle scope and passes it the launched coroutine's
 * own scope. That way any parallel fetches it starts are children of this job and end with the
 * activity.
 */
package app.navigation2

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import cn.belvolix.tracker.EventTracker
import com.torsanix.music.db.entities.AudioBookInfo
import io.legado.app.share.WxShareDialog
import kotlinx.coroutines.launch

class ImgShareClickListener(
    private val pageUrl: String,
    private val bookId: String,
    private val shareTitle: String?,
    private val activity: ComponentActivity,
    private val bookInfo: AudioBookInfo?,
    private val service: AppRepository,
) : WxShareDialog.OnImgShareClickListener {
    override fun onImgShareClick() {
        Log.i(
            "EventTracker",
            "AudioInterfaceImpl onImgShareClick pageUrl：$pageUrl",
        )
        EventTracker.trackShare(bookId, "海报", shareTitle)
        activity.lifecycleScope.launch {
            ShareBookCoroutine(bookInfo, service, bookId, activity).run(this)
        }
    }
}
