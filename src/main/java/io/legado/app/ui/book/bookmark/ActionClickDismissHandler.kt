/*
 * Calls the wrapped click callback with the chosen setting item first, then dismisses the
 * activity's settings popup.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.SettingItem

private class ActionClickDismissHandler(
    private val onActionClick: (SettingItem) -> Unit,
    private val activity: BookMarkActivity
) : (SettingItem) -> Unit {
    override fun invoke(it: SettingItem) {
        onActionClick.invoke(it)
        activity.settingPopupLazy.value.dismiss()
    }
}
