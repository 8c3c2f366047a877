/*
 * Builds a Material bottom-sheet dialog from a BaseBottomSheetBuilder's settings and exposes show,
 * dismiss and a showing check. All setup runs once in init, so changing the builder afterwards has
 * no effect on an existing dialog. A registered listener gets onShow right after show, and
 * onDisMiss through the dialog's dismiss listener. That dismiss listener is installed only by
 * setOnBottomSheetDialogListener.
 */
package io.legado.app.share

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class BaseBottomSheetDialog constructor(
    val builder: BaseBottomSheetBuilder,
    theme: Int
) {
    private var sheetDialogListener: OnBottomSheetDialogListener? = null
    private val bottomSheetDialog: BottomSheetDialog

    constructor(builder: BaseBottomSheetBuilder) : this(builder, 0)

    /**
     * The builder's context and view must be set before construction because both are lateinit. A
     * theme of 0 keeps the dialog's default theme.
     */
    init {
        bottomSheetDialog = if (theme == 0) {
            BottomSheetDialog(builder.context)
        } else {
            BottomSheetDialog(builder.context, theme)
        }.apply {
            setContentView(builder.view)
            setCancelable(builder.cancelable)
            setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
        }
        // The sheet container may be missing, so every later step on it is null-safe and is
        // skipped when it is absent.
        val bottomSheet: View? =
            bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)


        if (builder.drawable != null) {
            bottomSheet?.background = builder.drawable
        }

        val behavior = bottomSheet?.let {
            BottomSheetBehavior.from(
                it
            )
        }

        // Only a positive value applies; zero keeps the behavior's default peek height.
        if (builder.peekHeight > 0) {
            behavior?.peekHeight = builder.peekHeight
        }

        // Input mode opens the sheet fully expanded, then changes the window's soft input setting.
        if (builder.softInputMode) {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.window?.let {
                it.setSoftInputMode(16)
            }
        }

        // Only a positive height is applied; it is written through the container's layout params.
        if (builder.dialogHeight > 0) {
            val layoutParams = bottomSheet?.layoutParams
            layoutParams?.height = builder.dialogHeight
            bottomSheet?.layoutParams = layoutParams
        }

        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss()
                    // Resetting the state to collapsed after dismissal means the next show does
                    // not start hidden.
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    fun show(): BottomSheetDialog {
        bottomSheetDialog.show()
        sheetDialogListener?.onShow()
        return bottomSheetDialog
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    interface OnBottomSheetDialogListener {
        fun onShow()
        fun onDisMiss()
    }

    val isDialogShowing: Boolean
        get() = bottomSheetDialog.isShowing

    fun setOnBottomSheetDialogListener(dialogListener: OnBottomSheetDialogListener) {
        sheetDialogListener = dialogListener
        // The dismiss hook reads the field on each call, so a later listener replaces the earlier
        // one.
        bottomSheetDialog.setOnDismissListener { sheetDialogListener?.onDisMiss() }
    }

}
