package app.agreement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The loading GIF as the source-style screens call it: the compiled [LoadingGif] on this composer. */
@Composable
fun LoadingGif(): Unit = LoadingGif(currentComposer, 0)

@Composable
fun LoadingGifOnDark(): Unit = LoadingGifOnDark(currentComposer, 0)

/** The two GIFs under the holder name some screens call them by, in both call forms. */
object LoadingGifs {
    @JvmName("LoadingGifCompiled")
    fun LoadingGif(composer: Composer, changed: Int): Unit = app.agreement.LoadingGif(composer, changed)

    @Composable
    fun LoadingGif(): Unit = app.agreement.LoadingGif()

    @Composable
    fun LoadingGifOnDark(): Unit = app.agreement.LoadingGifOnDark()
}
