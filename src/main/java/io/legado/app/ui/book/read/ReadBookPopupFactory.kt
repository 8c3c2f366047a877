/*
 * Supplies the settings popup sized to 60% of the screen width; for example, 1080 px gives 648.
 */
package io.legado.app.ui.book.read

import io.legado.app.ui.book.popup.SettingPopupWindow
import kotlin.jvm.functions.Function0

class ReadBookPopupFactory(private val activity: ReadBookActivity) : Function0<SettingPopupWindow> {
    override fun invoke(): SettingPopupWindow {
        val width = activity.screenWidth * 6 / 10
        return SettingPopupWindow(activity, width)
    }
}
