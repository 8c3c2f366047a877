/*
 * Keeps the holder's downloads map current. On each download change it copies the map, stores the
 * download under its id (replacing any older entry) and compare-and-sets the copy back. The other
 * callbacks are empty.
 */
package app.music

import k2.c_2
import k2.f_2
import k2.h_2
import k2.a
import a9.i

class DownloadStateListener(val cache: DownloadManagerHolder) :
    f_2 {
    override fun d(
        manager: h_2,
        download: c_2,
    ) {
        val state = cache.downloadsState
        // Retry until the map is swapped in without a concurrent change.
        do {
            val currentMap = state.value
            // Working on a copy leaves the published map untouched for readers until the swap
            // succeeds.
            val updatedMap = currentMap.toMutableMap().apply {
                this[download.a.a] = download
            }
        } while (!state.i(currentMap, updatedMap))
    }

    override fun a() {}
    override fun c() {}
    override fun f(manager: h_2, value: Boolean) {}
    override fun b(manager: h_2) {}
    override fun e() {}
}
