package io.legado.app.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/**
 * The clipboard, sharing, animations and the system's bars, as the screens ask for them (the
 * preference reads and writes are in PreferencesExtensions).
 */

/** Puts the text on the clipboard and says so. */
fun Context.sendToClip(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    toastOnUi("复制成功")
}

fun Context.loadAnimation(@AnimRes id: Int): Animation = AnimationUtils.loadAnimation(this, id)

/** The system's own configuration, before the app's language and font scale change it. */
val sysConfiguration: Configuration = Resources.getSystem().configuration

@get:SuppressLint("DiscouragedApi", "InternalInsetResource")
val Context.statusBarHeight: Int
    get() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

/** Offers the text to the apps that take shared text. */
fun Context.share(text: String, title: String = "分享") {
    val intent = Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_TEXT, text)
        .setType("text/plain")
    startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
