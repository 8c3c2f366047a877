// A merged static bag: Compose Material's Surface called with an explicit Composer, and
// WindowInsetsSides.Horizontal as its packed Int, and the app's audio sheet (b).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package s3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope

object a_2 {
    @JvmField
    val e: Int = WindowInsetsSides.Horizontal.value

    private val surface: @Composable (Modifier, Shape?, Long, Long, BorderStroke?, Float, Int, @Composable () -> Unit) -> Unit =
        { modifier, shape, color, contentColor, border, elevation, defaults, content ->
            val surfaceColor = if (defaults and 4 != 0) MaterialTheme.colors.surface else Color(color.toULong())
            Surface(
                modifier,
                if (defaults and 2 != 0) RectangleShape else shape!!,
                surfaceColor,
                if (defaults and 8 != 0) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                border,
                if (defaults and 32 != 0) Dp(0f) else Dp(elevation),
                content,
            )
        }

    /** Surface(modifier, shape, color, contentColor, border, elevation, content); bits of defaults take Surface's defaults. */
    @JvmStatic
    fun n(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        border: BorderStroke?,
        elevation: Float,
        content: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = (surface as (Modifier, Shape?, Long, Long, BorderStroke?, Float, Int, @Composable () -> Unit, Composer, Int) -> Unit)(
        if (defaults and 1 != 0) Modifier else modifier!!, shape, color, contentColor, border, elevation, defaults,
        content as @Composable () -> Unit,
        composer, 0,
    )

    private val audioSheet: @Composable (sheet.AudioSheetState, Modifier, Long, () -> Any?, @Composable () -> Unit, @Composable ColumnScope.() -> Unit) -> Unit =
        { state, modifier, color, onCollapse, header, content ->
            BackHandler(state.expanded) {
                state.expanded = false
                onCollapse()
            }
            Column(modifier.background(Color(color.toULong()))) {
                header()
                if (state.expanded) content()
            }
        }

    /** The app's audio sheet: the header always, the content below it while expanded; back collapses it and runs onCollapse. */
    @JvmStatic
    fun b(state: sheet.AudioSheetState, modifier: Modifier?, color: Long, onCollapse: () -> Any?, header: D7.n_2, content: D7.o_2, composer: Composer, changed: Int, defaults: Int) =
        (audioSheet as (sheet.AudioSheetState, Modifier, Long, () -> Any?, Any?, Any?, Composer, Int) -> Unit)(
            state, modifier ?: Modifier, color, onCollapse, header, content, composer, 0,
        )
}
