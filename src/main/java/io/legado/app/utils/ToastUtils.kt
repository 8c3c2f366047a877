package io.legado.app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts that may be asked for from any thread: shown on the main thread, a null message shows
 * as an empty toast.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun Context.showToast(message: CharSequence?, duration: Int) {
    val show = { Toast.makeText(this, message ?: "", duration).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) show() else mainHandler.post(show)
}

fun Context.toastOnUi(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
    showToast(message, duration)

fun Context.toastOnUi(messageRes: Int, duration: Int = Toast.LENGTH_SHORT) =
    showToast(getString(messageRes), duration)

fun Context.longToastOnUi(message: CharSequence?) = showToast(message, Toast.LENGTH_LONG)
