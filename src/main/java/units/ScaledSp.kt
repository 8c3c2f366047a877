package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// The Int-to-sp step of Compose's TextUnit (`13.sp`), as the search text slots call it.
fun Int.scaledSp(): TextUnit = sp
