package app.queue

/** The items to load into the player and the one to start with. */
class PlayQueue(
    val items: List<Any?>,
    val startIndex: Int,
)
