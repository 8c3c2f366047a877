package app.book.actions

// The book screens' second bag (Compose foundation): here only the cover placeholder the message cards draw.

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object BookDetailScreens2 {
    /** A cover with no picture: one light grey shape filling [modifier]. */
    @Composable
    fun coverImage(modifier: Modifier) = Box(modifier.background(Color(0xFFF7F7F7)))
}
