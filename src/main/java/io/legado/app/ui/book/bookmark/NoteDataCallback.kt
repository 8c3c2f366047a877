/*
 * Drives the note detail page from its data. For non-null data it first re-initialises the
 * activity's views and only then binds the data into them.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.NoteData

/**
 * 用于处理note数据变化的回调
 */
internal class NoteDataCallback(private val activity: BookMarkDetailActivity) : (NoteData?) -> Unit {
    override fun invoke(data: NoteData?) {
        // 数据为空时关闭页面
        if (data != null) {
            activity.apply {
                initViews()
                bindNoteData(data)
            }
        } else activity.finish()
    }
}
