// Joins the shrinker's names in package k2 to Media3 offline downloads
// (androidx.media3.exoplayer.offline).
package k2

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements

typealias h_2 = DownloadManager
typealias c_2 = Download
typealias a_2 = androidx.media3.exoplayer.offline.DefaultDownloadIndex

/** Download.request / state / startTimeMs. */
val Download.a: DownloadRequest get() = request
val Download.b: Int get() = state
val Download.c: Long get() = startTimeMs

/** DownloadRequest.id / data. */
val DownloadRequest.a: String get() = id
val DownloadRequest.g: ByteArray get() = data

/**
 * DownloadManager.Listener under the shrinker's member names: each real callback hands on to the
 * renamed one, which listeners override.
 */
interface f_2 : DownloadManager.Listener {
    fun b(manager: DownloadManager) {}
    fun f(manager: DownloadManager, value: Boolean) {}
    fun d(manager: DownloadManager, download: Download) {}
    fun a() {}
    fun c() {}
    fun e() {}

    override fun onInitialized(downloadManager: DownloadManager) = b(downloadManager)
    override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) =
        f(downloadManager, downloadsPaused)
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) =
        d(downloadManager, download)
    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) = a()
    override fun onIdle(downloadManager: DownloadManager) = c()
    override fun onRequirementsStateChanged(
        downloadManager: DownloadManager,
        requirements: Requirements,
        notMetRequirements: Int,
    ) = e()
}
