package app.controls

import app.transition.PlayerController

/** The audio sheet's collapse button (kind 5): the sheet goes back to the mini player. */
class ControllerAction(private val controller: PlayerController, private val kind: Int) : () -> Unit {
    override fun invoke() = controller.show()
}
