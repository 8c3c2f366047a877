/*
 * Renders the placeholder for a network image whose load failed. The error slot builds a
 * composable body that draws the placeholder drawable over the whole slot, cropped, and runs that
 * body directly with the Composer passed in.
 */
package app.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * The error slot of Coil's SubcomposeAsyncImage in ImageLoaders.NetworkImage: shows the
 * [placeholder] drawable when there is one.
 */
class ImageErrorContent(private val kind: Int, private val placeholder: Int?) :
    (SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error, composer: Composer, changed: Int) {
        // With a null placeholder the body emits nothing, so a failed load leaves the image area
        // blank.
        val content: @Composable () -> Unit = {
            placeholder?.let { Image(painterResource(it), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
