package io.legado.app.lib.theme.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** A seek bar in the reader's accent colour (the menu's page seek bar). */
class ThemeSeekBar(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {
    init {
        val accent = ColorStateList.valueOf(Color.parseColor("#FFC30D23"))
        progressTintList = accent
        thumbTintList = accent
    }
}
