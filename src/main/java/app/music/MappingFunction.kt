package app.music

import kotlin.coroutines.Continuation

/**
 * The transforms MusicPlayerListener combines its state holders with. Kind 3: playing, from the
 * playback state and playWhenReady, is playWhenReady while the state is not STATE_ENDED (4).
 */
internal class MappingFunction(
    private val kind: Int,
    private val completion: Continuation<Any?>?,
) : Function3<Any?, Any?, Continuation<Any?>, Any?> {
    override fun invoke(first: Any?, second: Any?, continuation: Continuation<Any?>): Any? =
        when (kind) {
            3 -> (second as Boolean) && (first as Int) != 4
            else -> throw IllegalArgumentException("kind $kind")
        }
}
