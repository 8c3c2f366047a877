/*
 * Function object that returns the given song unchanged.
 */
package app.media.data

import com.torsanix.music.db.entities.SongEntity

object SongEntityIdentity : (SongEntity) -> SongEntity {
    override fun invoke(song: SongEntity): SongEntity = song
}
