/*
 * Jumps to a page only when the user releases the seek bar; dragging it changes nothing.
 */
package io.legado.app.ui.book.read

import android.widget.SeekBar
import io.legado.app.model.ReadBook

class SeekBarProgressListener : SeekBar.OnSeekBarChangeListener {
    final override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Progress is offset by one, so progress 0 is passed to skipToPage as 1.
        ReadBook.skipToPage(seekBar.progress + 1)
    }
}
