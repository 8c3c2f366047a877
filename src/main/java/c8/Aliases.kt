// Joins the shrunk static bags of package c8 (helpers of several libraries merged by the shrinker):
// p_2 (activity-compose BackHandler, kotlin.Result's throwOnFailure/createFailure, core Preconditions),
// E_2 (ui composed/materialize, listOf, Room CursorUtil), K_2 (Room DBUtil.query),
// C_2 (accompanist FlowRow, geometry Size, core MathUtils.clamp, ContextCompat.getColor,
// OkHttp MultipartBody.Part.createFormData).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package c8

import android.content.Context
import android.database.Cursor
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.core.util.Preconditions
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import okhttp3.MultipartBody
import okhttp3.RequestBody

object p_2 {
    /** BackHandler(enabled, onBack); mask bit 1 leaves enabled at its default, true. */
    @JvmStatic
    fun a(enabled: Boolean, onBack: () -> Any?, composer: Composer, changed: Int, mask: Int) =
        (@Composable { BackHandler(mask and 1 != 0 || enabled) { onBack() } } as (Composer, Int) -> Unit)(composer, 0)

    /** kotlin.Result's throwOnFailure on a raw resume value. */
    @JvmStatic
    fun I(result: Any?) = Result<Any?>(result).throwOnFailure()

    /** kotlin.Result's createFailure, as a raw resume value. */
    @JvmStatic
    fun j(exception: Throwable): Any = createFailure(exception)

    @JvmStatic
    fun <T> g(reference: T, message: Any): T = Preconditions.checkNotNull(reference, message)
}

object E_2 {
    /** Modifier.composed without inspector info. */
    @JvmStatic
    fun h(modifier: Modifier, factory: Function3<Modifier, Composer, Int, Modifier>): Modifier =
        modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)

    @JvmStatic
    fun <T> W(element: T): List<T> = listOf(element)

    @JvmStatic
    fun Y(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic
    fun H(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}

object K_2 {
    @JvmStatic
    fun t(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = query(db, query, false, null)
}

object C_2 {
    private val flowRow: @Composable (Modifier, SizeMode, MainAxisAlignment, Float, FlowCrossAxisAlignment, Float, MainAxisAlignment, @Composable () -> Unit) -> Unit =
        { modifier, size, alignment, spacing, crossAlignment, crossSpacing, lastLineAlignment, content ->
            FlowRow(modifier, size, alignment, spacing.dp, crossAlignment, crossSpacing.dp, lastLineAlignment, content)
        }

    /** accompanist FlowRow; spacings in dp, null or masked arguments take FlowRow's defaults. */
    @JvmStatic
    fun b(
        modifier: Modifier?,
        mainAxisSize: SizeMode?,
        mainAxisAlignment: MainAxisAlignment?,
        mainAxisSpacing: Float,
        crossAxisAlignment: FlowCrossAxisAlignment?,
        crossAxisSpacing: Float,
        lastLineMainAxisAlignment: MainAxisAlignment?,
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) {
        val alignment = mainAxisAlignment ?: MainAxisAlignment.Start
        (flowRow as (Modifier, SizeMode, MainAxisAlignment, Float, FlowCrossAxisAlignment, Float, MainAxisAlignment, Function2<Composer, Int, Unit>, Composer, Int) -> Unit)(
            modifier ?: Modifier,
            mainAxisSize ?: SizeMode.Wrap,
            alignment,
            if (mask and 8 != 0) 0f else mainAxisSpacing,
            crossAxisAlignment ?: FlowCrossAxisAlignment.Start,
            if (mask and 32 != 0) 0f else crossAxisSpacing,
            lastLineMainAxisAlignment ?: alignment,
            content,
            composer,
            changed,
        )
    }

    /** Size(width, height) from whole pixels, as its packed Long. */
    @JvmStatic
    fun c(width: Int, height: Int): Long = Size(width.toFloat(), height.toFloat()).packedValue

    @JvmStatic
    fun h(value: Int, min: Int, max: Int): Int = MathUtils.clamp(value, min, max)

    @JvmStatic
    fun w(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /** The multipart "file" part. */
    @JvmStatic
    fun n(filename: String, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", filename, body)
}
