/*
 * Lets code that holds only a Composer and plain arguments run Coil's Compose image calls. Each
 * function of p_2 wraps one Coil call in a composable lambda. It then casts that lambda to a
 * (Composer, Int) function and invokes it with the caller's composer and 0, so the call joins the
 * caller's composition at that point. Null modifier, alignment and content scale arguments become
 * Modifier, Alignment.Center and ContentScale.Fit. The changed masks are not passed on.
 */
package y4

// Joins Coil Compose: AsyncImagePainter.State (Loading, Error) and the bag p_2 of AsyncImage,
// SubcomposeAsyncImage and rememberAsyncImagePainter, called with an explicit Composer.

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope
import coil.compose.rememberAsyncImagePainter

/**
 * Error and Loading are subclasses of State, so an e_2 or f_2 can be used wherever an h_2 is
 * expected.
 */
typealias e_2 = AsyncImagePainter.State.Error
typealias f_2 = AsyncImagePainter.State.Loading
typealias h_2 = AsyncImagePainter.State

/**
 * A slot in its plain calling form: the image scope, the state, then a composer and a changed
 * mask. f casts it back to the composable extension type that SubcomposeAsyncImage takes.
 */
private typealias Slot<S> = (SubcomposeAsyncImageScope, S, Composer, Int) -> Any?

object p_2 {
    /** AsyncImage(model, contentDescription, modifier); the fourth argument is always defaulted. */
    @Suppress("UNUSED_PARAMETER")
    fun a(model: Any?, contentDescription: String?, modifier: Modifier?, unused: Any?,
          composer: Composer, changed: Int, defaults: Int) {
        // The Coil call is wrapped in a lambda so it runs inside the composer that was passed in.
        // unused, changed and defaults play no part.
        val content: @Composable () -> Unit = {
            AsyncImage(model, contentDescription, modifier ?: Modifier)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** SubcomposeAsyncImage with its slots; a null argument (or filterQuality) takes the library's default. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun f(model: Any?, contentDescription: String?, modifier: Modifier?,
          loading: Slot<AsyncImagePainter.State.Loading>?, success: Slot<AsyncImagePainter.State.Success>?,
          error: Slot<AsyncImagePainter.State.Error>?,
          onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,
          onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
          onError: ((AsyncImagePainter.State.Error) -> Unit)?,
          alignment: Alignment?, contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?,
          filterQuality: Int, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        // Only alpha reads a defaults bit: with bit 0x800 set, for example defaults 0x800, the
        // passed alpha gives way to DefaultAlpha. filterQuality is never passed on, so Coil's own
        // default applies.
        val content: @Composable () -> Unit = {
            SubcomposeAsyncImage(
                model, contentDescription, modifier ?: Modifier,
                loading = loading as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)?,
                success = success as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)?,
                error = error as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)?,
                onLoading = onLoading, onSuccess = onSuccess, onError = onError,
                alignment = alignment ?: Alignment.Center,
                contentScale = contentScale ?: ContentScale.Fit,
                alpha = if (defaults and 0x800 != 0) DefaultAlpha else alpha,
                colorFilter = colorFilter,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** rememberAsyncImagePainter(model) */
    @Suppress("UNUSED_PARAMETER")
    fun i(model: Any?, composer: Composer, changed: Int): AsyncImagePainter {
        // Captured by the lambda below, because a composable call's result cannot be returned
        // through the (Composer, Int) cast.
        var painter: AsyncImagePainter? = null
        val content: @Composable () -> Unit = { painter = rememberAsyncImagePainter(model) }
        (content as (Composer, Int) -> Unit)(composer, 0)
        // The lambda runs before the invoke returns, so painter has been set by this point.
        return painter!!
    }
}
