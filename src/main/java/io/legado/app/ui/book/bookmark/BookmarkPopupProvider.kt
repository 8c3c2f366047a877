/*
 * Creates the settings popup sized to 60% of the activity's screen width with integer math; a
 * width of 1080 gives 648.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.ui.book.popup.SettingPopupWindow

class BookmarkPopupProvider(
    private val activity: BookMarkActivity,
) : Function0<SettingPopupWindow> {

    override fun invoke(): SettingPopupWindow {
        return SettingPopupWindow(activity, activity.screenWidth * 6 / 10)
    }
}
