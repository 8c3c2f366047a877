/*
 * Builds a titleless, non-cancelable Dialog around the inflated congratulation layout. The claim
 * button is the only way out: it runs the caller's callback, then dismisses the dialog.
 */
package io.legado.app.ui.quiz

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import io.legado.app.databinding.DialogCongratulationBinding

class CongratulationDialog(context: Context, private val onClaimClick: () -> Unit) {

    val dialog: Dialog = Dialog(context)
    private val binding = DialogCongratulationBinding.inflate(LayoutInflater.from(context))

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        bindListeners()
    }

    private fun bindListeners() {
        binding.btnClaim.setOnClickListener {
            // Notify caller
            onClaimClick()
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}
