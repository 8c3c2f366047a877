/*
 * Wraps a click callback as a no-argument function that runs it.
 */
package app.book.actions

class ClickActionCallback(private val kind: Int, private val onClick: () -> Unit) : Function0<Unit> {
    @Override
    public override operator fun invoke() {
        this.onClick()
        return
    }
}
