/*
 * Builds a new UnifiedTocAdapter on each call, tied to the popup's activity and to the popup
 * itself.
 */
package io.legado.app.ui.book.popup

import io.legado.app.ui.book.toc.UnifiedTocAdapter

/**
 * 统一 TOC Adapter 工厂
 */
class TocAdapterFactory(private val popupWindow: TocMenuPopupWindow) : () -> UnifiedTocAdapter {
    override fun invoke() = UnifiedTocAdapter(popupWindow.activity, popupWindow)
}
