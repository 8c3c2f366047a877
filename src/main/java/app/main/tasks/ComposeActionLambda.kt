/*
 * Restarts one of three composables (MainActivity.StatusContent, a0_2.i or
 * BookNoteScreen.BookNoteItem) with the stored receiver, the boolean flag and the stored changed
 * flags with bit 1 set, passed through S.r_2.Y.
 */
package app.main.tasks

import J.a0_2
import L.J_2
import cn.belvolix.ui.activity.MainActivity
import io.legado.app.data.entities.BookNote
import kotlin.jvm.internal.Lambda
import note.BookNoteScreen

/**
 * Restart lambdas for composables taking a receiver and a boolean flag.
 */
class ComposeActionLambda(
    @JvmField val receiver: Any?,
    @JvmField val flag: Boolean,
    @JvmField val changed: Int,
    @JvmField val variant: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as S.m
        when (variant) {
            0 -> {
                // Variant 0 requires receiver to be a MainActivity; the cast fails for any other
                // object.
                val updatedFlags = S.r_2.Y(changed or 1)
                (receiver as MainActivity).StatusContent(flag, composer, updatedFlags)
                return Unit
            }
            1 -> {
                val updatedFlags = S.r_2.Y(changed or 1)
                a0_2.i(receiver as J_2, flag, composer, updatedFlags)
                return Unit
            }
            else -> {
                // Every variant other than 0 and 1 ends here and needs a BookNote receiver.
                val updatedFlags = S.r_2.Y(changed or 1)
                BookNoteScreen.BookNoteItem(receiver as BookNote, flag, composer, updatedFlags)
                return Unit
            }
        }
    }
}
