package app.ui.reader

import app.dispatch.data.model.PlaybackTarget
import app.music.MusicPlayerListener
import kotlin.coroutines.Continuation

/**
 * A flow action. Kind 1, on MusicPlayerListener's current item: marks the song as played now in
 * the song store. (Its caller builds the onEach flow without collecting it.)
 */
class ReaderStateCollector(
    private val kind: Int,
    private val owner: Any?,
    private val completion: Continuation<Unit>?,
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(value: Any?, continuation: Continuation<Unit>): Any? {
        when (kind) {
            1 -> (value as PlaybackTarget?)?.let {
                (owner as MusicPlayerListener).database.updateLastPlayed(it.id, System.currentTimeMillis())
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}
