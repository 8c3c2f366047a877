package app.ui.modifier

// The pages' base modifier (Compose ui Modifier).

import androidx.compose.ui.Modifier

/** The base look a page or box starts from: nothing beyond the modifier it is called on. */
fun Modifier.baseStyle(): Modifier = this
