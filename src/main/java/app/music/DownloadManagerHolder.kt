/*
 * Builds and owns the download manager and mirrors every stored download into downloadsState,
 * keyed by download id. Construction first wires a data source that reads through playerCache,
 * then the notification helper and the failure notifier. It then loads the persisted download
 * index into the map. Only after that does it register DownloadStateListener, which keeps the map
 * current. completedDownloadIds reads that map.
 */
package app.music

import a2.x_2
import a9.T_2
import a9.g0_2
import android.content.Context
import android.database.Cursor
import app.media.data.SongDatabaseWrapper
import app.resolver.DataSpecResolver
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import k2.c_2
import k2.h_2
import k2.a
import k2.b
import q9.C_2
import q9.D_2
import a9.j

class DownloadManagerHolder(
    context: Context,
    database: SongDatabaseWrapper,
    databaseProvider: Y1.a_2,
    downloadCache: x_2,
    playerCache: x_2,
) {
    val playerCache: x_2
    val pendingDownloads = HashMap<String?, c_2>()
    val downloadManager: h_2
    val downloadsState: g0_2<Map<String, c_2>>
    val notificationProvider: androidx.media3.exoplayer.offline.DownloadNotificationHelper

    init {
        this.playerCache = playerCache
        // Reads are served from playerCache, and misses go to the upstream factory built on the
        // C_2 client builder.
        val cacheFactory = a2.e_2()
        cacheFactory.setCache(playerCache)
        val clientBuilder = C_2()
        cacheFactory.setUpstreamDataSourceFactory(S4.d_2(D_2(clientBuilder)))
        val dataSourceFactory = S4.d_2(16, cacheFactory, DataSpecResolver(4, this))
        // "download" is the notification channel id given to Media3's helper.
        val helper = androidx.media3.exoplayer.offline.DownloadNotificationHelper(context.applicationContext, "download")
        notificationProvider = helper
        downloadManager =
            h_2(
                context,
                databaseProvider,
                downloadCache,
                dataSourceFactory,
                androidx.arch.core.executor.a_2(2),
            ).apply {
                // Allow up to 3 parallel downloads.
                maxParallelDownloads = 3
                val notifier = DownloadFailureNotifier(context, notificationProvider)
                addListener(notifier)
        }
        downloadsState = T_2.c(emptyMap())
        // Load the stored downloads, keyed by id.
        val m: MutableMap<String, c_2> = LinkedHashMap()
        val index = downloadManager.downloadIndex
        val cursor = index.getDownloads()
        // The cursor starts before the first row, so each pass moves one row forward until
        // moveToPosition fails past the end. An empty index leaves the map empty.
        while (cursor.moveToPosition(cursor.position + 1)) {
            val id = cursor.download.a.a
            m[id] = cursor.download
        }
        cursor.close()
        // The snapshot is published before the listener is added, so the live updates that follow
        // land on top of it and are not overwritten by it.
        downloadsState.j(m)
        downloadManager.addListener(DownloadStateListener(this))
    }

    /**
     * Returns, in map order, the ids of downloads whose state b is 3, as a new list on each call.
     */
    fun completedDownloadIds(): ArrayList<String?> =
        ArrayList(
            (downloadsState.value.values).filter { it: c_2 -> it.b == 3 }
                .map { it: c_2 -> it.a.a },
        )
}
