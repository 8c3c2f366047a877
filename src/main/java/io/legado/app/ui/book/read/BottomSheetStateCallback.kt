/*
 * Tracks a bottom sheet's slide offset in the shared one-element stateArray. It keeps the
 * activity's open-sheet count in step with the expanded and hidden states, and snaps a sheet left
 * settling to its nearer end.
 */
package io.legado.app.ui.book.read

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(
    val layout: CoordinatorLayout,
    val activity: ReadBookActivity,
    val stateArray: FloatArray,
    val sheetBehavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (slideOffset < 1f) {
            // Slot 0 holds the last offset, capped at 1, and settleSheetState reads it later.
            stateArray[0] = slideOffset
        } else {
            stateArray[0] = 1f
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // The 100 ms delay gives the sheet time to settle on its own, and the snap only
            // happens if it is still settling then.
            BottomSheetBehavior.STATE_SETTLING -> activity.mainHandler.postDelayed(
                { settleSheetState(sheetBehavior, stateArray) },
                100
            )

            BottomSheetBehavior.STATE_EXPANDED -> {
                activity.updateSheetCount(activity.sheetCount + 1)
                // The offset resets to 1 so a later snap cannot read a stale low value and hide
                // the sheet.
                stateArray[0] = 1f
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                layout.visibility = View.GONE
                activity.updateSheetCount(activity.sheetCount - 1)
                stateArray[0] = 1f
            }
        }
    }

    companion object {
        // Snaps a still-settling sheet to hidden or expanded depending on the last slide offset
        @JvmStatic
        fun settleSheetState(sheetBehavior: BottomSheetBehavior<*>, stateArray: FloatArray) {
            val sheetState = sheetBehavior.state
            val slideOffset = stateArray[0]
            when (sheetState) {
                BottomSheetBehavior.STATE_SETTLING -> {
                    // Example: a last offset of 0.3 gives hidden, and 0.5 or more gives expanded.
                    sheetBehavior.state =
                        if (slideOffset < 0.5f) BottomSheetBehavior.STATE_HIDDEN
                        else BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

}
