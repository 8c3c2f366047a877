package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The app's text size that ignores the system font scale: this many sp at font scale 1. */
val Int.nonScaleSp: TextUnit
    @Composable get() = (this / LocalDensity.current.fontScale).sp
