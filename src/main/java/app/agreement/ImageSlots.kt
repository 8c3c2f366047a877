package app.agreement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/** The shared loading slot of ImageLoaders' SubcomposeAsyncImage (Coil): the loading GIF. */
object ImageSlots {
    @JvmField
    val loading: (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int) -> Any? =
        composableLambdaInstance(-1218389041, false) { _: Any?, _: Any?, composer: Composer, _: Int -> LoadingGif(composer, 0) }
}
