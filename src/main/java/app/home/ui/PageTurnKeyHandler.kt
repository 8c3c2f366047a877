package app.home.ui

import android.support.v4.media.session.b_2
import androidx.compose.ui.Modifier

/** The e-ink page turn (b_2.k) on this modifier: a drag turns one page back ([onPrevious]) or on ([onNext]). */
fun Modifier.pageTurnKeyHandler(onPrevious: () -> Unit, onNext: () -> Unit): Modifier = b_2.k(this, onPrevious, onNext)
