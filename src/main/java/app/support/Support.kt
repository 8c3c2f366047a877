package app.support

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.actions.IntentFactory

// Two helpers the screens import from this package: an intent with one extra (IntentFactory's)
// and pixels to dp by the screen density.

fun createIntent(context: Context, cls: Class<*>, key: String, value: String?): Intent =
    IntentFactory.createIntent(context, cls, key, value)

fun pxToDp(px: Float): Dp = (px / Resources.getSystem().displayMetrics.density).dp
