package commands

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.Dp
import app.transition.PlayerController

/**
 * A command for the player sheet, sent once a newly loaded item is ready: kind 7 expands the sheet
 * (with [spec], or a default spring); other kinds show the mini player.
 */
class PlayerCommand(private val kind: Int, private val spec: AnimationSpec<Dp>?) {
    fun run(controller: PlayerController) {
        if (kind == 7) controller.animateOpen(spec ?: spring()) else controller.show()
    }
}
