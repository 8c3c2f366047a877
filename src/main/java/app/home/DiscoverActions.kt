package app.home

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.ui.actions.IntentFactory
import cn.belvolix.data.Book

// The discover screen's helpers: open a book's detail page or the reader, and dp/px conversions.

fun ComponentActivity.openBookDetail(book: Book) = IntentFactory.openDetail(this, book)

fun ComponentActivity.openReader(book: Book) = IntentFactory.read(this, book)

/** This dp length in pixels at the current density. */
@Composable
fun Dp.dpScaled(): Float = value * LocalDensity.current.density

/** This pixel length in dp. */
fun Float.pxToDp(): Dp = app.support.pxToDp(this)
