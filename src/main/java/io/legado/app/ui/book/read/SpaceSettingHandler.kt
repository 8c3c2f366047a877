/*
 * Handles the choice of a spacing option. The item's type string is parsed as a level. If the
 * level differs from the stored one, it is saved, broadcast and shown in the sheet's title.
 */
package io.legado.app.ui.book.read

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R as AppResources
import io.legado.app.data.entities.SettingItem
import io.legado.app.help.config.AppConfig
import io.legado.app.utils.putPrefInt

class SpaceSettingHandler(
    private val sheetBuilder: SheetBuilderViews,
    private val activity: ReadBookActivity,
) : (SettingItem) -> Unit {
    override fun invoke(it: SettingItem) {
        // toInt throws NumberFormatException if type is not an integer string.
        val spacingLevel = it.type.toInt()
        if (spacingLevel != AppConfig.getSpaceLevel()) {
            android.support.v4.media.session.b_2.F().putPrefInt("space", spacingLevel)
            // Notifies "upConfig" subscribers with codes 2, 5 and 16.
            LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(2, 5, 16))
            sheetBuilder.setTitleText(
                AppResources.id.space_text,
                when (AppConfig.getSpaceLevel()) {
                    1 -> "有"
                    0 -> "无"
                    else -> "无"
                },
            )
        }
    }
}
