/*
 * When a font setting item is chosen, stores its type as the integer preference "system_typefaces"
 * and posts an "upConfig" event with the codes 2, 5 and 16. It then relabels font_text from the
 * stored value: 1 shows "黑体" and any other value shows "宋体".
 */
package io.legado.app.ui.book.read

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.data.entities.SettingItem
import io.legado.app.utils.getPrefInt
import io.legado.app.utils.putPrefInt

class FontTypefaceListener(
    private val sheetBuilder: SheetBuilderViews,
    private val activity: ReadBookActivity
) : (SettingItem) -> Unit {
    override fun invoke(it: SettingItem) {
        android.support.v4.media.session.b_2.F().putPrefInt("system_typefaces", it.type.toInt())
        LiveEventBus.get<ArrayList<Int>>("upConfig")
            .post(arrayListOf(2, 5, 16))
        // The label is read back from the preference rather than from the item, so it shows
        // whatever value was actually stored.
        sheetBuilder.setTitleText(
            R.id.font_text,
            when (android.support.v4.media.session.b_2.F().getPrefInt("system_typefaces")) {
                1 -> "黑体"
                else -> "宋体"
            }
        )

    }

}
