package app.home.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The home list's first item off e-ink devices (where the sticky tab row stands instead): a top gap. */
@Composable
fun HomeHeader() = Spacer(Modifier.height(10.dp))
