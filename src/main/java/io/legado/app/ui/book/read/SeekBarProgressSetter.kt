/*
 * Callback that writes the value it receives directly into the captured ThemeSeekBar's progress.
 */
package io.legado.app.ui.book.read

import io.legado.app.lib.theme.view.ThemeSeekBar

class SeekBarProgressSetter(private val thisApply: ThemeSeekBar) : (Int) -> Unit {

    override fun invoke(progress: Int) {
        thisApply.progress = progress
    }
}
