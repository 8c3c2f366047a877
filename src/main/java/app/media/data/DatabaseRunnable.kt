/*
 * Wraps a block that takes the wrapper as a Runnable bound to that wrapper.
 */
package app.media.data

class DatabaseRunnable(
    private val block: (SongDatabaseWrapper) -> Unit,
    private val owner: SongDatabaseWrapper,
) : Runnable {
    override fun run() = block(owner)
}
