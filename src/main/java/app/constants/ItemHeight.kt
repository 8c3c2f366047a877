package app.constants

import androidx.compose.ui.unit.dp

/** The height of one row in the player's choice lists (the speed list). */
val ItemHeight = 48.dp
