/*
 * Stores the chosen setting's type as an int on the activity, then labels tvVisibility with one
 * text when the stored value is 1 and with the other text otherwise.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.SettingItem
import io.legado.app.databinding.ActivityBookmarkBinding

class PublicSettingObserver(
    private val activity: BookMarkActivity,
    private val binding: ActivityBookmarkBinding,
) : Function1<SettingItem, Unit> {

    override fun invoke(it: SettingItem) {
        activity.noteVisibility = it.type.toInt()
        binding.tvVisibility.setText(if (activity.noteVisibility == 1) "公开" else "不公开")
    }
}
