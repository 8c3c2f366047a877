// Joins the shrinker's ui.ModifierCompanion to androidx.compose.ui.Modifier's companion, the empty
// modifier, which callers read as its instance.
package ui

import androidx.compose.ui.Modifier

typealias ModifierCompanion = Modifier.Companion

val Modifier.Companion.instance: Modifier get() = this
