/*
 * Runs the song DAO from PlayerModule.provideSongDatabase against Robolectric's SQLite. Two songs
 * go in, a duplicate id is rejected, the order is reversed with updateSongOrder, and a position is
 * stored with updateLastPlayed. getAll's first emission must then list B before A, with a's date
 * and position intact, while count stays at 2.
 */
package com.torsanix.music.db

import android.app.Application
import app.playback.PlayerModule
import com.torsanix.music.db.entities.SongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDateTime

// duku_audio.db as the app builds it: the playlist's order, a song stored once, the last position
// and the LocalDateTime column.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InternalDatabaseTest {

    @Test
    fun playlistKeepsItsOrderAndEachSongOnce() = runBlocking(Dispatchers.IO) {
        val songs = PlayerModule.provideSongDatabase(RuntimeEnvironment.getApplication())
        val added = LocalDateTime.of(2026, 12, 1, 8, 30)
        val a = SongEntity(id = "a", url = "u/a", title = "A", inLibrary = added)
        val b = SongEntity(id = "b", url = "u/b", title = "B", position = 1)
        songs.insert(a)
        songs.insert(b)
        // Room returns -1 for a row its conflict strategy ignored. The stored "a" keeps title "A",
        // which the title list below confirms.
        assertEquals(-1L, songs.insert(a.copy(title = "again")))

        songs.updateSongOrder(listOf(b, a))
        songs.updateLastPlayed("a", 4200L)
        val all = songs.getAll().first()
        assertEquals(listOf("B", "A"), all.map { it.title })
        assertEquals(added, all[1].inLibrary)
        assertEquals(4200L, all[1].currentPosition)
        assertEquals(2, songs.count())
    }
}
