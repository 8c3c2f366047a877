/*
 * Puts several small callbacks behind one Function1 whose kind picks the behaviour, with one
 * shared instance per kind 0 to 7 in the companion for callers to pass as lambdas. Most kinds read
 * an Author's userName, one only casts to BookNotes and returns Unit, and one draws a dashed line
 * on a DrawScope. Input of the wrong type throws ClassCastException.
 */
package app.book.actions

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import io.legado.app.data.entities.Author
import io.legado.app.data.entities.BookNotes

class BookMetaMapper(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> (o as Author).userName
            1 -> {
                o as BookNotes
                Unit
            }
            2 -> (o as Author).userName
            3 -> (o as Author).userName
            // Only kind 4 turns a null userName into an empty string; kinds 0, 2, 3, 5 and the
            // else branch return it as is.
            4 -> (o as Author).userName ?: ""
            5 -> (o as Author).userName
            6 -> {
                val drawScope = o as DrawScope
                // 绘制虚线
                val intervals = floatArrayOf(8f, 10f)
                val pathEffect = DashPathEffect(intervals, 0f).toComposePathEffect()
                // Horizontal line across the full width at half the height; for example, a 300 by
                // 4 area gives a line from (0,2) to (300,2).
                drawScope.drawLine(
                    color = Color(1547451459),
                    start = Offset(0f, drawScope.size.height / 2),
                    end = Offset(drawScope.size.width, drawScope.size.height / 2),
                    strokeWidth = 2f,
                    cap = StrokeCap.Round,
                    pathEffect = pathEffect
                )
                Unit
            }
            else -> (o as Author).userName
        }
    }

    companion object {
        val authorLabel: BookMetaMapper = BookMetaMapper(0)
        val notesIgnore: BookMetaMapper = BookMetaMapper(1)
        val authorLabelAlt: BookMetaMapper = BookMetaMapper(2)
        val authorLabelExtra: BookMetaMapper = BookMetaMapper(3)
        val userNameOf: BookMetaMapper = BookMetaMapper(4)
        val authorLabelLast: BookMetaMapper = BookMetaMapper(5)
        val dashedCanvas: BookMetaMapper = BookMetaMapper(6)
        val authorJoinLabel: BookMetaMapper = BookMetaMapper(7)
    }
}
