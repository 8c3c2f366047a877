// Joins image.rememberImagePainter to Coil's rememberAsyncImagePainter (a Uri or a URL).
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

@Composable
fun rememberImagePainter(model: Any?): Painter = rememberAsyncImagePainter(model)
