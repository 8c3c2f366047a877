// A merged static bag: Compose Material's Surface called with an explicit Composer, and
// WindowInsetsSides.Horizontal as its packed Int, and the app's player sheet (b, UiHelpers.PlayerSheet).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package s3

import androidx.compose.runtime.internal.ComposableLambda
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
import app.transition.PlayerController
import app.transition.PlayerSheet
import app.ui.components.UiHelpers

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
    ) = (surface as ComposableLambda)(
        if (defaults and 1 != 0) Modifier else modifier!!, shape, color, contentColor, border, elevation, defaults,
        content as @Composable () -> Unit,
        composer, 0,
    )

    /** The app's player sheet (UiHelpers.PlayerSheet): the header below the expanded height, the content above the collapsed one. */
    @JvmStatic
    fun b(state: PlayerController, modifier: Modifier?, color: Long, onCollapse: () -> Any?, header: Any, content: Any, composer: Composer, changed: Int, defaults: Int) =
        UiHelpers.PlayerSheet(
            state, modifier ?: Modifier, color, onCollapse as () -> Unit, header, content,
            composer, changed, defaults,
        )
}
