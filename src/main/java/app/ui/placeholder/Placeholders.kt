package app.ui.placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** An empty paging list's placeholder, as the compiled lists call it (explicit composer, default mask). */
object Placeholders {
    /** [text] (default "暂无数据") centred in [modifier]; bit 0 of [defaults] defaults the modifier, bit 1 the text. */
    @JvmStatic
    fun EmptyPlaceholder(modifier: Modifier?, text: String?, composer: Composer, changed: Int, defaults: Int) {
        val shown = if (defaults and 2 != 0 || text == null) "暂无数据" else text
        val box = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
        (@Composable {
            Box(box.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
                Text(shown, color = Color(0x993C3C43), fontSize = 13.sp)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
