/*
 * Callback that switches text selection on or off for the current page's content view in the given
 * binding.
 */
package io.legado.app.ui.book.read

import io.legado.app.databinding.ActivityBookReadBinding

fun selectableCallback(binding: ActivityBookReadBinding): (Boolean) -> Unit = { value ->
    binding.readView.curPage.binding.contentTextView.setSelectAble(value)
}
