package io.legado.app.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small modal "please wait" dialog: a spinner and a line of text.
 */
class WaitDialog(context: Context) : Dialog(context) {

    private val text = TextView(context)

    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(text)
        })
    }

    /** The dialog's views as the binding names them: messageView is its line of text. */
    inner class Binding {
        val messageView: TextView get() = text
    }

    val binding = Binding()

    fun setText(msg: String): WaitDialog {
        text.text = msg
        return this
    }
}
