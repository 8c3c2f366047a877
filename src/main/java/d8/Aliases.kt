// Joins the shrunk static bags of package d8 (helpers of several libraries merged by the shrinker):
// m (ui Modifier.clip, geometry Rect, input Key, kotlin lazy) and b_2 (foundation Image, geometry
// Offset, KeyEventType equality, AppCompatResources.getDrawable, and the app's picked-image path).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package d8

import androidx.compose.runtime.internal.ComposableLambda
import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.layout.ContentScale

object m {
    @JvmStatic
    fun j(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** Rect(offset, size) from their packed Longs. */
    @JvmStatic
    fun e(offset: Long, size: Long): Rect = Rect(Offset(offset), Size(size))

    /** Key(nativeKeyCode), as its packed Long. */
    @JvmStatic
    fun d(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode

    @JvmStatic
    fun <T> t(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun <T> u(initializer: () -> T): Lazy<T> = lazy(initializer)
}

object b_2 {
    private val image: @Composable (Painter, String?, Modifier, Alignment, ContentScale, Float, ColorFilter?) -> Unit =
        { painter, description, modifier, alignment, contentScale, alpha, colorFilter ->
            Image(painter, description, modifier, alignment, contentScale, alpha, colorFilter)
        }

    /** Image(painter, ...); null or masked arguments take Image's defaults. */
    @JvmStatic
    fun b(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) = (image as ComposableLambda).invoke(
        painter,
        contentDescription,
        modifier ?: Modifier,
        alignment ?: Alignment.Center,
        contentScale ?: ContentScale.Fit,
        if (mask and 32 != 0) DefaultAlpha else alpha,
        colorFilter,
        composer,
        changed,
    )

    /** Offset(x, y), as its packed Long. */
    @JvmStatic
    fun c(x: Float, y: Float): Long = Offset(x, y).packedValue

    /** KeyEventType equality on the packed values. */
    @JvmStatic
    fun i(type: Int, other: Int): Boolean = type == other

    @JvmStatic
    fun m(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    /** The app's path of a picked image: a file Uri's path, or the media store's DATA column. */
    @JvmStatic
    fun n(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }
}
